/*
 * Builds a new UnsplashRepository on every get(), handing it whatever Api the Api provider returns
 * at that moment.
 */
package io.palette.repository;

import dagger.internal.Factory;

import io.palette.data.api.Api;

import javax.inject.Provider;

/** A {@link Factory} for creating {@link UnsplashRepository}es. */
public final class ApiDataSourceFactory implements Factory<UnsplashRepository> {
  private final Provider<Api> apiProvider;

  public ApiDataSourceFactory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UnsplashRepository get() {
    // The result comes from new, so unlike the module-backed factories it needs no null check.
    return new UnsplashRepository(apiProvider.get());
  }

  public static ApiDataSourceFactory create(Provider<Api> apiProvider) {
    return new ApiDataSourceFactory(apiProvider);
  }
}
