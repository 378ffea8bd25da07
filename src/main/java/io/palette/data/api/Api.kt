/*
 * Retrofit endpoints returning RxJava Singles: one fetches a page of photos by page size and page
 * number, the other fetches one photo by its path id plus a client id query.
 */
package io.palette.data.api

import io.reactivex.Single
import io.palette.data.models.Unsplash

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Defines endpoints for interacting with our Unsplash like API.
 */
interface Api {

    @GET("/allureunsplash_photos")
    fun getUnsplash(@Query("per_page") perPage: Int, @Query("page") page: Int): Single<List<Unsplash>>

    @GET("/unsplash_image/{unsplash_id}")
    fun getUnsplashPhoto(@Path("unsplash_id") id: String, @Query("client_id") clientId: String): Single<Unsplash>
}
