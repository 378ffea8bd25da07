/*
 * Firestore path helpers, plus adapters that turn Firestore callbacks into RxJava Flowables. A
 * task gives one true or an error through TaskCompleteListener. A query gives a stream of
 * snapshots through SnapshotEventListener, and ListenerDisposable removes its listener on cancel.
 */
package io.palette.utility.extensions

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

fun FirebaseFirestore.profile(): CollectionReference = collection("users")

fun FirebaseFirestore.paletteCollection(uid: String): CollectionReference = profile()
        .document(uid).collection("palettes")

fun <T> Task<T>.taskAsFlowable(): Flowable<Boolean> = Flowable.create(FlowableOnSubscribe<Boolean> { emitter ->
    addOnCompleteListener(TaskCompleteListener<T>(emitter))
}, BackpressureStrategy.BUFFER)

fun Query.snapshotAsFlowable(): Flowable<QuerySnapshot> = Flowable.create(FlowableOnSubscribe<QuerySnapshot> { emitter ->
    val registration = addSnapshotListener(MetadataChanges.INCLUDE, SnapshotEventListener(emitter))
    emitter.setCancellable(ListenerDisposable(registration))
}, BackpressureStrategy.BUFFER)
