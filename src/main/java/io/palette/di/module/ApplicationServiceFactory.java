/*
 * Supplies an okhttp3.Cache for injection. Each get() fetches the Application from its provider
 * and passes it to NetworkModule.provideCache.
 */
package io.palette.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} of {@link okhttp3.Cache} instances.
 */
public final class ApplicationServiceFactory implements Factory<okhttp3.Cache> {
  private final NetworkModule module;
  private final Provider<Application> applicationProvider;

  public ApplicationServiceFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public okhttp3.Cache get() {
    // The Application provider is called before provideCache, and its exceptions propagate. A null
    // Cache throws NullPointerException with this message rather than reaching the caller.
    return Preconditions.checkNotNull(module.provideCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that does the same as the constructor.
   */
  public static ApplicationServiceFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationServiceFactory(module, applicationProvider);
  }
}
