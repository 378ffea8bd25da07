package io.palette.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link a.c_2} instances.
 */
public final class ApplicationServiceFactory implements Factory<a.c_2> {
  private final NetworkModule module;
  /**
   * provideCache takes the Application rather than a Context, so the application-level binding is
   * required.
   */
  private final Provider<Application> applicationProvider;

  public ApplicationServiceFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public a.c_2 get() {
    // The Application is resolved on each get() and passed to provideCache. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationServiceFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationServiceFactory(module, applicationProvider);
  }
}
