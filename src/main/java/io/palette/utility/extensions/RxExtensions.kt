package io.palette.utility.extensions

import io.reactivex.Flowable
import io.palette.utility.scheduler.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Order of subscribeOn and observeOn is important. Need to subscribeOn for all observers as well to
 * prevent work from execution on main thread.
 */
fun <T> Flowable<T>.subscribeOnAndObserveOnMainThread(scheduler: SchedulerProvider): Flowable<T> =
        subscribeOn(scheduler.io()).observeOn(scheduler.mainThread())

/**
 * Returns false if the composite is already disposed, in which case this disposable is disposed at
 * once.
 */
fun Disposable.addToCompositeDisposable(compositeDisposable: CompositeDisposable) =
        compositeDisposable.add(this)
