/*
 * Adapts a lambda to a LiveData Observer, calling it with each new value.
 */
package io.palette.utility.extensions

import android.arch.lifecycle.Observer

internal class LambdaObserver<T>(private val callback: (T)-> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        callback.invoke(t)
    }
}
