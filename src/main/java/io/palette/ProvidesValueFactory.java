package io.palette;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesValueFactory
  implements Factory
{
  private final AppModule module;
  private final Provider<okhttp3.Cache> provider;
  
  public ProvidesValueFactory(AppModule paramAppModule, Provider<okhttp3.Cache> paramProvider)
  {
    module = paramAppModule;
    provider = paramProvider;
  }
  
  public static ProvidesValueFactory create(AppModule paramAppModule, Provider<okhttp3.Cache> paramProvider)
  {
    return new ProvidesValueFactory(paramAppModule, paramProvider);
  }
  
  public OkHttpClient.Builder provide()
  {
    // A null from provideHttpClientBuilder throws NullPointerException here with this message, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNull(module.provideHttpClientBuilder(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public Object get()
  {
    return provide();
  }
}
