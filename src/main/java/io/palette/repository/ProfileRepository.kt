package io.palette.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.palette.data.models.Unsplash
import io.palette.utility.extensions.paletteCollection
import io.palette.utility.extensions.snapshotAsFlowable
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * getUserPhotos needs a signed-in user. It emits on each snapshot change, but an empty collection
 * emits nothing, so subscribers keep the last non-empty list.
 */
@Singleton
class ProfileRepository @Inject constructor(private val firebaseAuth: FirebaseAuth,
                                            private val fireStore: FirebaseFirestore) {


    /**
     * Takes the currently logged in Firebase user and fetches the
     * saved palettes and returns it as Unsplash Object
     */
    fun getUserPhotos(): Flowable<List<Unsplash>> = fireStore
            .paletteCollection(firebaseAuth.currentUser!!.uid)
            .snapshotAsFlowable()
            .filter { !it.isEmpty }
            .map { it.toObjects(Unsplash::class.java) }
}
