/*
 * Checks that ProfileRepository's user-photo stream follows only the signed-in user's own likes
 * collection in Firestore. It should emit one list of ids per change and stop delivering once its
 * subscription is disposed.
 */
package io.palette.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.palette.data.models.Unsplash
import io.palette.utility.extensions.paletteCollection
import io.palette.waitUntil
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {

    @Test
    fun userPhotosFollowTheUsersOwnLikesAndSkipAnEmptyCollection() {
        val auth = FirebaseAuth.getInstance()
        auth.signInAnonymously()
        val firestore = FirebaseFirestore.getInstance()
        val seen = mutableListOf<List<String>>()
        val subscription = ProfileRepository(auth, firestore).getUserPhotos().subscribe { seen += it.map { photo -> photo.id } }
        val likes = firestore.paletteCollection(auth.currentUser!!.uid)

        // A document in another user's collection must never appear in the stream.
        firestore.paletteCollection("another-user").document("x").set(Unsplash(id = "x"))
        likes.document("a").set(Unsplash(id = "a"))
        likes.document("b").set(Unsplash(id = "b"))
        waitUntil { seen.lastOrNull() == listOf("a", "b") }
        likes.document("a").delete()
        likes.document("b").delete()
        shadowOf(Looper.getMainLooper()).idle()
        // Each write or delete gives one emission, but the expected lists end at [b]: deleting the
        // last photo leaves an empty collection, which emits nothing.
        assertEquals(listOf(listOf("a"), listOf("a", "b"), listOf("b")), seen)

        subscription.dispose()
        // After dispose, adding c must not reach seen, so the last list stays [b].
        likes.document("c").set(Unsplash(id = "c"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("b"), seen.last())
    }
}
