/*
 * Hands out SchedulerProviders from the static ServicesModule.provideSchedulerProvider, so no
 * module instance or inputs are needed.
 */
package io.palette.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.palette.utility.scheduler.SchedulerProvider;

public final class AppUtilitiesFactory implements Factory<SchedulerProvider> {
  /**
   * The factory has no state, so this single shared instance serves every caller of create().
   */
  private static final AppUtilitiesFactory INSTANCE = new AppUtilitiesFactory();

  @Override
  public SchedulerProvider get() {
    // provideSchedulerProvider() runs on each get(), and a null result throws.
    return Preconditions.checkNotNull(ServicesModule.provideSchedulerProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppUtilitiesFactory create() {
    return INSTANCE;
  }
}
