package io.palette.ui.base

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Subscriptions added to compositeDisposable end with the view model.
 */
abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() = compositeDisposable.clear()
}
