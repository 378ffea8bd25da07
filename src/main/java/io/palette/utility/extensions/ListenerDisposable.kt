/*
 * Lets an Rx emitter remove a Firestore snapshot listener when the subscription is cancelled or
 * disposed.
 */
package io.palette.utility.extensions

import com.google.firebase.firestore.ListenerRegistration
import io.reactivex.functions.Cancellable

internal class ListenerDisposable(private val registration: ListenerRegistration) : Cancellable {
    override fun cancel() {
        registration.remove()
    }
}
