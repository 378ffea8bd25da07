package io.palette.repository

import io.palette.data.api.Api
import io.palette.data.models.Unsplash
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UnsplashRepository @Inject constructor(private val api: Api) {

    companion object {
        /**
         * Each call requests 20 photos for the given page.
         */
        private const val PAGE_SIZE = 20
    }


    /**
     * Returns a list of unsplash photos based off page number
     */
    fun palettes(page: Int): Flowable<List<Unsplash>> = api.getUnsplash(PAGE_SIZE, page).toFlowable()
}
