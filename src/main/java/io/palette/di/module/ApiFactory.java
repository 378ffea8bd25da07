/*
 * Supplies an Api for injection. Each get() asks the Retrofit provider for a Retrofit and passes
 * it to NetworkModule.provideApi.
 */
package io.palette.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.palette.data.api.Api;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} of {@link Api} instances.
 */
public final class ApiFactory implements Factory<Api> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    // The Retrofit provider runs first, and any exception it throws propagates. A null Api from
    // provideApi throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiFactory(module, retrofitProvider);
  }
}
