/*
 * Forwards Firestore snapshot events to an Rx emitter: an error ends the stream with onError, and
 * each non-null snapshot is emitted with onNext.
 */
package io.palette.utility.extensions

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.FlowableEmitter

internal class SnapshotEventListener(private val emitter: FlowableEmitter<QuerySnapshot>) : EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            emitter.onError(error)
            return
        }
        value?.let { emitter.onNext(it) }
    }
}
