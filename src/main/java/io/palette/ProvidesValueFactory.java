/*
 * Supplies an OkHttpClient.Builder on demand by handing the Cache taken from cacheProvider to the
 * module's provideHttpClientBuilder. This factory stores no result, so every get() goes through
 * provide() and repeats both calls.
 */
package io.palette;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesValueFactory
  implements Factory<OkHttpClient.Builder>
{
  private final AppModule module;
  private final Provider<okhttp3.Cache> cacheProvider;
  
  public ProvidesValueFactory(AppModule module, Provider<okhttp3.Cache> cacheProvider)
  {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }
  
  public static ProvidesValueFactory create(AppModule module, Provider<okhttp3.Cache> cacheProvider)
  {
    return new ProvidesValueFactory(module, cacheProvider);
  }
  
  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying the given message if the
   * module returns null, so callers of get() never receive a null builder.
   */
  public OkHttpClient.Builder provide()
  {
    return Preconditions.checkNotNull(module.provideHttpClientBuilder(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public OkHttpClient.Builder get()
  {
    return provide();
  }
}
