/*
 * Turns a completed Task into Rx signals: success emits true then completes, and failure emits the
 * task's exception, or a generic RuntimeException when it has none.
 */
package io.palette.utility.extensions

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.FlowableEmitter

internal class TaskCompleteListener<T>(private val emitter: FlowableEmitter<Boolean>) : OnCompleteListener<T> {
    override fun onComplete(it: Task<T>) {
        if (it.isSuccessful) {
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            emitter.onError(it.exception ?: RuntimeException("Failed to finish the task"))
        }
    }
}
