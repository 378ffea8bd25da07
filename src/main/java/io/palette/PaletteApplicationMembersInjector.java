/*
 * Fills in the dependencies of a PaletteApplication. It keeps one Provider per dependency, and on
 * each injectMembers call it pulls a fresh value from every provider and stores it on the
 * application. The five dispatching injectors go through dagger.android's
 * DaggerApplication_MembersInjector, which is then told that injection has finished. The
 * NotificationChannels value is written last, through setNotificationHelper. Nothing is cached
 * between calls, so injecting twice asks each provider again.
 */
package io.palette;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.palette.utility.notification.NotificationChannels;

import javax.inject.Provider;

public final class PaletteApplicationMembersInjector
  implements MembersInjector<PaletteApplication>
{
  /**
   * Set only by the constructor and read only in injectApplication; get() is called once per
   * injection, so whether the same object comes back depends on how the provider is bound.
   */
  private Provider<DispatchingAndroidInjector<Activity>> activityInjector;
  private Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjector;
  private Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjector;
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private Provider<NotificationChannels> notificationHelper;
  private Provider<DispatchingAndroidInjector<Service>> serviceInjector;

  public PaletteApplicationMembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjector, Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjector, Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjector, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, Provider<NotificationChannels> notificationHelper, Provider<DispatchingAndroidInjector<Service>> serviceInjector) {
    this.activityInjector = activityInjector;
    this.broadcastReceiverInjector = broadcastReceiverInjector;
    this.contentProviderInjector = contentProviderInjector;
    this.fragmentInjector = fragmentInjector;
    this.notificationHelper = notificationHelper;
    this.serviceInjector = serviceInjector;
  }
  
  /**
   * Writes the channels field directly, which compiles only because that field is not private and
   * both classes sit in io.palette.
   */
  public static void setNotificationHelper(PaletteApplication instance, NotificationChannels channels)
  {
    instance.channels = channels;
  }
  
  /**
   * The five injector fields are set before injectSetInjected, so the application is marked as
   * injected only once those fields hold values; the notification channels are assigned after that
   * mark.
   */
  public void injectApplication(PaletteApplication instance)
  {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector.get());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    setNotificationHelper(instance, notificationHelper.get());
  }
  
  @Override
  public void injectMembers(PaletteApplication instance)
  {
    injectApplication(instance);
  }
}
