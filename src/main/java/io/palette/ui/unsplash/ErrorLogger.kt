/*
 * Logs only the throwable's message through Timber, without the stack trace.
 */
package io.palette.ui.unsplash

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t.message)
    }
}
