/*
 * Fills two fields of a MyFirebaseMessagingService instance from Dagger providers, calling each
 * provider's get() every time injectMembers runs.
 */
package io.palette.utility.notification;

import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.palette.utility.prefs.PreferenceStore;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private Provider<PreferenceStore> preferenceStoreProvider;

  private Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  // Providers are stored rather than resolved, so no dependency is obtained until injectMembers is
  // called.
  public MyFirebaseMessagingService_MembersInjector(Provider<PreferenceStore> preferenceStoreProvider, Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // The preference store is assigned before the service injector.
    injectPreferenceStore(instance, preferenceStoreProvider.get());
    injectServiceInjector(instance, serviceInjectorProvider.get());
  }

  // Static, so a value can be assigned without going through a provider.
  public static void injectPreferenceStore(MyFirebaseMessagingService instance,
      PreferenceStore preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectServiceInjector(MyFirebaseMessagingService instance,
      DispatchingAndroidInjector<Service> serviceInjector) {
    // Direct field assignment from another class requires the field to be non-private.
    instance.serviceInjector = serviceInjector;
  }
}
