/*
 * Loads Unsplash palettes page by page for the paging library, with a page counter that moves
 * forward on each request and back on failure. Each load posts loading, then success or error, to
 * networkState, and the first load posts the same states to initialLoad. A failed load is stored
 * as an action that retry() replays, and a success clears it. All subscriptions go into the shared
 * disposable container that is passed in.
 */
package io.palette.ui.unsplash

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.ItemKeyedDataSource
import io.palette.data.models.Response
import io.palette.data.models.Unsplash
import io.palette.repository.Repositories
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class UnsplashDataSource(
    private val repository: Repositories,
    private val compositeDisposable: CompositeDisposable
) : ItemKeyedDataSource<Long, Unsplash>() {

    /**
     * Holds the last failed load so retry() can run it again. It stays null until a load fails, and
     * a load that succeeds clears it.
     */
    private var retryCompletable: Completable? = null
    /**
     * Carries status only, because a success is posted with a null payload.
     */
    val networkState = MutableLiveData<Response<Unsplash>>()
    val initialLoad = MutableLiveData<Response<List<Unsplash>>>()

    private fun setRetryCompletable(action: Action?) {
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    /**
     * Page number for the next request, starting at 1. The post-increment sends the current page
     * and then advances, and onError steps back so a retry asks for the same page: page 3 is
     * requested, the counter becomes 4, and a failure returns it to 3.
     */
    var page = 1

    /**
     * Key is the item's width, which loadAfter never reads, because paging follows the page
     * counter.
     */
    override fun getKey(item: Unsplash): Long = item.width

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Unsplash>) {
        networkState.postValue(Response.loading())
        initialLoad.postValue(Response.loading())
        compositeDisposable.add(repository.unsplashRepository.palettes(page++)
            .subscribeBy(
                onError = {
                    page--
                    setRetryCompletable(Action { loadInitial(params, callback) })
                    networkState.postValue(Response.error(it))
                    initialLoad.postValue(Response.error(it))
                },
                onNext = {
                    setRetryCompletable(null)
                    networkState.postValue(Response.success(null))
                    initialLoad.postValue(Response.success(it))
                    callback.onResult(it)
                }
            )
        )
    }

    /**
     * Only forward paging is done, so nothing is loaded before the first page.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Unsplash>) {}

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Unsplash>) {
        networkState.postValue(Response.loading())
        compositeDisposable.add(repository.unsplashRepository.palettes(page++)
            .subscribeBy(
                onError = {
                    page--
                    setRetryCompletable(Action { loadAfter(params, callback) })
                    networkState.postValue(Response.error(it))
                },
                onNext = {
                    setRetryCompletable(null)
                    networkState.postValue(Response.success(null))
                    callback.onResult(it)
                }
            )
        )
    }

    /**
     * Does nothing unless the last load failed. Otherwise the saved load runs on the io scheduler.
     */
    fun retry() {
        val task = retryCompletable
        if (task != null) {
            compositeDisposable.add(task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpAction, ErrorLogger)
            )
        }
    }

}
