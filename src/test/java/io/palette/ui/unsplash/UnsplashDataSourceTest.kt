/*
 * Tests UnsplashDataSource against a fake Api that records each page number it is asked for and
 * gives one photo with id "p<page>", or an IOException while `failing` is set. The source is built
 * from real repositories wrapped around that fake. The IO scheduler is swapped for trampoline, so
 * work subscribed on Schedulers.io() runs on the calling thread. The tests call retry, loadInitial
 * and loadAfter in a set order. They then check the pages requested, the ids delivered to the
 * callbacks, and the statuses published on initialLoad and networkState.
 */
package io.palette.ui.unsplash

import android.arch.paging.ItemKeyedDataSource
import android.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.palette.data.api.Api
import io.palette.data.models.Response
import io.palette.data.models.Unsplash
import io.palette.repository.DetailRepository
import io.palette.repository.PickRepository
import io.palette.repository.ProfileRepository
import io.palette.repository.Repositories
import io.palette.repository.UnsplashRepository
import io.palette.utility.prefs.PreferenceStore
import io.palette.waitUntil
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class UnsplashDataSourceTest {
    private val requested = mutableListOf<Int>()
    private var failing = false
    private val api = object : Api {
        override fun getUnsplash(perPage: Int, page: Int): Single<List<Unsplash>> {
            // Pages are recorded in call order with duplicates kept, so a page asked for again on
            // retry shows up twice.
            requested += page
            return if (failing) Single.error(IOException("down")) else Single.just(listOf(Unsplash(id = "p$page")))
        }

        // A Single that never emits or fails; these tests only use the list endpoint.
        override fun getUnsplashPhoto(id: String, clientId: String): Single<Unsplash> = Single.never()
    }
    /**
     * DetailRepository gets the same fake api, and both it and ProfileRepository get Robolectric's
     * Firebase instances; the assertions read only what the api was asked and what the source
     * publishes.
     */
    private val source = RuntimeEnvironment.getApplication().let {
        val auth = FirebaseAuth.getInstance()
        val firestore = FirebaseFirestore.getInstance()
        val prefs = PreferenceStore(PreferenceManager.getDefaultSharedPreferences(it))
        UnsplashDataSource(Repositories(PickRepository(), UnsplashRepository(api),
                DetailRepository(it, prefs, auth, firestore, api), ProfileRepository(auth, firestore)), CompositeDisposable())
    }
    /**
     * Ids from both callbacks are collected in arrival order; each page holds one photo, so its
     * size counts delivered pages.
     */
    private val loaded = mutableListOf<String>()
    private val initialCallback = object : ItemKeyedDataSource.LoadInitialCallback<Unsplash>() {
        override fun onResult(data: List<Unsplash>) { data.mapTo(loaded) { it.id } }
    }
    private val callback = object : ItemKeyedDataSource.LoadCallback<Unsplash>() {
        override fun onResult(data: List<Unsplash>) { data.mapTo(loaded) { it.id } }
    }

    init {
        // retry() then runs its saved load at once, so a stale one would show before the next page.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    /**
     * Resetting undoes the scheduler handler so it does not carry into other tests in the same
     * JVM.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun pagesFollowOneAnotherAndAFailedPageIsAskedAgainOnRetry() {
        // A retry with nothing failed is expected to request nothing: the recorded pages start at
        // 1.
        source.retry()
        // The key is null and the size is 20; the fake ignores the size and answers page 1 with
        // [p1].
        source.loadInitial(ItemKeyedDataSource.LoadInitialParams(null, 20), initialCallback)
        waitUntil { source.initialLoad.value?.status == Response.Status.SUCCESS }
        assertEquals(listOf("p1"), source.initialLoad.value!!.data!!.map { it.id })

        failing = true
        // The key 0L is ignored by the fake; the source is expected to ask for page 2, which fails
        // while `failing` is true.
        source.loadAfter(ItemKeyedDataSource.LoadParams(0L, 20), callback)
        waitUntil { source.networkState.value?.status == Response.Status.ERROR }
        failing = false
        // The retry reruns the failed page-2 load, which now succeeds and delivers p2 through the
        // same callback, so loaded grows to two.
        source.retry()
        waitUntil { loaded.size == 2 }
        // A second retry after the success must not reload anything; only the next loadAfter adds
        // page 3.
        source.retry()
        source.loadAfter(ItemKeyedDataSource.LoadParams(0L, 20), callback)
        waitUntil { loaded.size == 3 }

        // Trace: 1 from the initial load, 2 failed, 2 retried, 3 from the next loadAfter; neither
        // idle retry adds an entry.
        assertEquals(listOf(1, 2, 2, 3), requested)
        assertEquals(listOf("p1", "p2", "p3"), loaded)
        assertEquals(Response.Status.SUCCESS, source.networkState.value!!.status)
    }

    @Test
    fun aFailedFirstPageReportsTheErrorAndRetryLoadsPageOne() {
        // The first page fails, so initialLoad and networkState are both expected to turn ERROR.
        failing = true
        source.loadInitial(ItemKeyedDataSource.LoadInitialParams(null, 20), initialCallback)
        waitUntil { source.initialLoad.value?.status == Response.Status.ERROR }
        assertEquals(Response.Status.ERROR, source.networkState.value!!.status)

        failing = false
        // The retry reruns the initial load for page 1, giving two requests for page 1.
        source.retry()
        waitUntil { source.initialLoad.value?.status == Response.Status.SUCCESS }
        assertEquals(listOf(1, 1), requested)
        // Only one p1 arrives, so the failed initial load delivered nothing to the callback.
        assertEquals(listOf("p1"), loaded)
    }
}
