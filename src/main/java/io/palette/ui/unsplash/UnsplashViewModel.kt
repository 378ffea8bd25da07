/*
 * Exposes the paged Unsplash feed and the signed-in user's palettes to the UI. A factory makes a
 * new UnsplashDataSource whenever paging needs one and publishes it through sourceLiveData.
 * networkState and initialLoad switch to whichever source is current, and retry and refresh act on
 * it. loadUserPalettes posts loading, then either an empty success when no user is signed in or
 * the repository's result.
 */
package io.palette.ui.unsplash

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.paging.DataSource
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import com.google.firebase.auth.FirebaseAuth
import io.palette.data.models.Response
import io.palette.data.models.Unsplash
import io.palette.repository.Repositories
import io.palette.ui.base.BaseViewModel
import io.palette.utility.extensions.subscribeOnAndObserveOnMainThread
import io.palette.utility.scheduler.SchedulerProvider
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

class UnsplashViewModel @Inject constructor(
    private val repository: Repositories,
    private val firebaseAuth: FirebaseAuth,
    private val scheduler: SchedulerProvider
) : BaseViewModel() {
    private var pageSize = 10

    val userPalettesResult = MutableLiveData<Response<List<Unsplash>>>()

    /**
     * Every source shares the view model's disposable container, so their loads live as long as
     * that container.
     */
    open inner class UnsplashDataSourceFactory : DataSource.Factory<Long, Unsplash>() {
        val sourceLiveData = MutableLiveData<UnsplashDataSource>()
        override fun create(): DataSource<Long, Unsplash> {
            val source = UnsplashDataSource(repository, compositeDisposable)
            // postValue is asynchronous, so sourceLiveData may briefly still hold the previous
            // source, or null before the first, after create returns.
            sourceLiveData.postValue(source)
            return source
        }
    }

    private var dataSourceFactory = UnsplashDataSourceFactory()

    /**
     * With page size 10 and prefetch 20, the next page is requested once access comes within 20
     * items of the end of the loaded list.
     */
    var pagedPalettes = LivePagedListBuilder<Long, Unsplash>(
        dataSourceFactory,
        PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(pageSize * 2)
            .setEnablePlaceholders(false)
            .build()
    ).build()
        private set

    /**
     * Each read builds a new switchMap LiveData that follows whichever source sourceLiveData
     * holds.
     */
    val networkState: LiveData<Response<Unsplash>>
        get() = Transformations.switchMap(dataSourceFactory.sourceLiveData
        ) { it.networkState }

    val initialLoad: LiveData<Response<List<Unsplash>>>
        get() = Transformations.switchMap(dataSourceFactory.sourceLiveData
        ) { it.initialLoad }

    fun retry() {
        // Throws if no source has been published yet, since the value is read with !!.
        dataSourceFactory.sourceLiveData.value!!.retry()
    }

    fun refresh() {
        // Invalidating makes the builder call create again, which gives a new source whose page
        // starts back at 1.
        dataSourceFactory.sourceLiveData.value!!.invalidate()
    }

    fun loadUserPalettes() {
        userPalettesResult.value = Response.loading()
        if (firebaseAuth.currentUser == null) userPalettesResult.value = Response.success(emptyList())
        else {
            repository.profileRepository.getUserPhotos()
                .subscribeOnAndObserveOnMainThread(scheduler)
                .subscribeBy(
                    onError = {
                        userPalettesResult.value = Response.error(Throwable("Error getting user liked palettes"))
                        Timber.e(it, "Error getting user liked palettes")
                    },
                    onNext = {
                        userPalettesResult.value = Response.success(it)
                    }
                ).addTo(compositeDisposable)
        }
    }
}
