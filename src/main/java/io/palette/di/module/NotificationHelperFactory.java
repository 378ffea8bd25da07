/*
 * Supplies NotificationChannels by fetching a Context from its provider and passing it to the
 * static ServicesModule.provideNotificationChannels on every get().
 */
package io.palette.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.palette.utility.notification.NotificationChannels;

import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationChannels> {
  private final Provider<Context> contextProvider;

  public NotificationHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationChannels get() {
    // The Context provider is called first, and its exceptions propagate. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(ServicesModule.provideNotificationChannels(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static NotificationHelperFactory create(Provider<Context> contextProvider) {
    return new NotificationHelperFactory(contextProvider);
  }
}
