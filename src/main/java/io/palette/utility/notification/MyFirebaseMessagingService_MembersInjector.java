package io.palette.utility.notification;

import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.palette.utility.prefs.PreferenceStore;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private Provider<PreferenceStore> dependencyProvider;

  private Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<PreferenceStore> dependencyProvider, Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    this.dependencyProvider = dependencyProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // Each injection calls get() on both providers again, so sharing depends on their scope; the
    // preference store is set before the service injector.
    injectUtilityDependency(instance, dependencyProvider.get());
    injectServiceInjector(instance, serviceInjectorProvider.get());
  }

  // Static, so callers can set this field without an injector instance.
  public static void injectUtilityDependency(MyFirebaseMessagingService instance,
      PreferenceStore utilityDependency) {
    instance.utilityDependency = utilityDependency;
  }

  public static void injectServiceInjector(MyFirebaseMessagingService instance,
      DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }
}
