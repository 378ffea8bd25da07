/*
 * Tracks sign-in state and the signed-in user's liked photos for the Profile tab. signIn and
 * signOut both end in loadProfile, which resets the state and starts a fresh subscription.
 */
package io.palette.ui.profile

import android.arch.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import io.palette.data.models.Response
import io.palette.data.models.Unsplash
import io.palette.repository.Repositories
import io.palette.ui.base.BaseViewModel
import io.palette.utility.extensions.subscribeOnAndObserveOnMainThread
import io.palette.utility.scheduler.SchedulerProvider
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

class ProfileViewModel @Inject constructor(
    private val repository: Repositories,
    private val scheduler: SchedulerProvider,
    private val firebaseAuth: FirebaseAuth
) : BaseViewModel() {

    val signedIn = MutableLiveData<Boolean>()
    val likedPalettes = MutableLiveData<Response<List<Unsplash>>>()
    /**
     * The current likes subscription, kept so that a reload can end it before starting another.
     */
    private var likes: Disposable? = null

    /**
     * Follows the signed-in user's liked photos live; signed out, there are none.
     */
    fun loadProfile() {
        likes?.dispose()
        signedIn.value = firebaseAuth.currentUser != null
        // Cleared first, so after sign-out the grid empties instead of keeping the previous user's
        // photos.
        likedPalettes.value = Response.success(emptyList())
        if (firebaseAuth.currentUser == null) return
        likes = repository.profileRepository.getUserPhotos()
            .subscribeOnAndObserveOnMainThread(scheduler)
            .subscribeBy(
                onError = {
                    likedPalettes.value = Response.error(it)
                    Timber.e(it, "Error getting user liked palettes")
                },
                onNext = { likedPalettes.value = Response.success(it) })
            .addTo(compositeDisposable)
    }

    fun signIn() {
        // The listener runs on success and failure alike; after a failure currentUser stays null
        // and the screen stays signed out.
        firebaseAuth.signInAnonymously().addOnCompleteListener { loadProfile() }
    }

    fun signOut() {
        // signOut takes effect before loadProfile reads currentUser, which is then null.
        firebaseAuth.signOut()
        loadProfile()
    }
}
