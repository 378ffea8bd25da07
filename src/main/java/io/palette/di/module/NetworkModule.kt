/*
 * Assembles the HTTP stack: a Gson instance, a disk cache, and a Retrofit built on the shared
 * OkHttp builder, from which the Api interface is created.
 */
package io.palette.di.module

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.palette.R
import io.palette.data.api.Api
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import javax.inject.Singleton

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideCache(application: Application): Cache = Cache(File(application.cacheDir, "http"), 10L * 1024 * 1024)

    /**
     * The base URL is the api_base_url setting.
     */
    @Provides
    @Singleton
    fun provideRetrofit(context: Context, gson: Gson, builder: OkHttpClient.Builder): Retrofit = Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * Retrofit turns Api's annotated methods into calls; as a singleton, every screen shares one
     * proxy.
     */
    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): Api = retrofit.create(Api::class.java)
}
