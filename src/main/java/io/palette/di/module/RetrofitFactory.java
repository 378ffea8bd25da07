package io.palette.di.module;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient.Builder> clientProvider;

  public RetrofitFactory(NetworkModule module, Provider<Context> contextProvider,
                         Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the Context, Gson and OkHttpClient.Builder providers run in that
    // order before provideRetrofit. An exception from any of them propagates out of get(), and a
    // null Retrofit throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofit(contextProvider.get(), gsonProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient.Builder> clientProvider) {
    return new RetrofitFactory(module, contextProvider, gsonProvider, clientProvider);
  }
}
