/*
 * LiveData that hands each emitted value once to a single observer and then clears it, so the
 * value is not delivered again later. A second observe call throws.
 */
package io.palette.viewmodel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

/**
 * For actions that only have one subscriber
 */
class ActionLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        if (hasObservers()) {
            throw Throwable("Only one observer at a time may subscribe to a ActionLiveData")
        }
        super.observe(owner, Observer {
            if (it == null) return@Observer
            observer.onChanged(it)
            // Clearing the value dispatches null to the observer, and the null check above drops
            // it.
            value = null
        })
    }

    fun emit(data: T) {
        value = data
    }
}
