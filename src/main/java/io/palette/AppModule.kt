/*
 * Supplies one app-wide OkHttp builder whose clients share the injected HTTP response cache.
 */
package io.palette

import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideHttpClientBuilder(cache: Cache): OkHttpClient.Builder = OkHttpClient.Builder().cache(cache)
}
