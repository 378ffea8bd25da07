package io.palette.di.module;

import a.x;

import android.content.Context;

import com.b.a.s;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<s> gsonProvider;
  private final Provider<x.a_2> clientProvider;

  public RetrofitFactory(NetworkModule module, Provider<Context> contextProvider,
                         Provider<s> gsonProvider, Provider<x.a_2> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the Context, s and x.a_2 providers run in that
    // order before provideRetrofit. An exception from any of them propagates out of get(), and a
    // null Retrofit throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofit(contextProvider.get(), gsonProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<s> gsonProvider,
      Provider<x.a_2> clientProvider) {
    return new RetrofitFactory(module, contextProvider, gsonProvider, clientProvider);
  }
}
