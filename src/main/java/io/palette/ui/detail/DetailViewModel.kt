/*
 * Holds the detail screen's state as LiveData and runs the repository's Rx streams that fetch a
 * photo, generate palettes, toggle a like and save a rendered image. Each stream runs through the
 * scheduler provider and delivers its results on the main thread, where the LiveData values are
 * set. Every subscription goes into compositeDisposable, which BaseViewModel clears when the view
 * model ends.
 */
package io.palette.ui.detail

import android.arch.lifecycle.MutableLiveData
import android.graphics.Bitmap
import android.net.Uri
import android.support.v7.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import io.palette.data.models.GeneratedPalette
import io.palette.data.models.Response
import io.palette.data.models.Unsplash
import io.palette.repository.Repositories
import io.palette.ui.base.BaseViewModel
import io.palette.utility.extensions.subscribeOnAndObserveOnMainThread
import io.palette.utility.scheduler.SchedulerProvider
import io.palette.viewmodel.ActionLiveData
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class DetailViewModel @Inject constructor(
    private val repository: Repositories,
    private val scheduler: SchedulerProvider,
    private val firebaseAuth: FirebaseAuth
) : BaseViewModel() {

    val unsplash = MutableLiveData<Response<Unsplash>>()
    val palettes = MutableLiveData<Response<List<GeneratedPalette>>>()
    /**
     * Starts null; the activity seeds it from the intent, and toggleLike then replaces it with the
     * repository's answer.
     */
    val liked = MutableLiveData<Boolean>()
    val signInNeeded = ActionLiveData<Boolean>()
    val savedImage = ActionLiveData<Response<Uri>>()

    /**
     * Fetches the photo of a link that carries only its id.
     */
    fun fetchUnsplash(unsplashId: String) = load(unsplash, repository.detailRepository.fetchUnsplashPhoto(unsplashId))

    fun generatePalettes(bitmap: Bitmap) = load(palettes, repository.detailRepository.generatePalettes(bitmap))

    /**
     * Likes or unlikes the photo for the signed-in user; signed out, asks for a sign-in instead.
     */
    fun toggleLike(unsplash: Unsplash) {
        // With no signed-in user there is no repository call, only a signal that the activity
        // shows as a snackbar.
        if (firebaseAuth.currentUser == null) {
            signInNeeded.emit(true)
            return
        }
        // When liked is true the favourite is removed; anything else saves it. onNext sets liked
        // to what the stream emits rather than flipping it, and an error is only logged, so the
        // icon stays as it was.
        val detailRepository = repository.detailRepository
        (if (liked.value == true) detailRepository.removeFavorite(unsplash) else detailRepository.saveFavorite(unsplash))
            .subscribeOnAndObserveOnMainThread(scheduler)
            .subscribeBy(
                onError = { Timber.e(it, "Error saving the like") },
                onNext = { liked.value = it })
            .addTo(compositeDisposable)
    }

    /**
     * Renders the palette list below the photo and saves it as a JPEG in folder.
     */
    fun saveImage(list: RecyclerView, bitmap: Bitmap, folder: File) {
        // renderRecyclerView runs at once on the calling thread, before subscribing; only
        // saveBitmapToFile's stream goes through the scheduler. Errors also reach the activity as
        // a Response, so it can show a message.
        repository.detailRepository.saveBitmapToFile(repository.detailRepository.renderRecyclerView(list, bitmap), folder)
            .subscribeOnAndObserveOnMainThread(scheduler)
            .subscribeBy(
                onError = {
                    savedImage.emit(Response.error(it))
                    Timber.e(it, "Error saving the palette image")
                },
                onNext = { savedImage.emit(Response.success(it)) })
            .addTo(compositeDisposable)
    }

    /**
     * Sets loading before subscribing so the screen shows progress at once. Each onNext replaces
     * it with success and an error replaces it with error, so a Flowable that emits several items
     * updates the value each time.
     */
    private fun <T : Any> load(result: MutableLiveData<Response<T>>, source: Flowable<T>) {
        result.value = Response.loading()
        source.subscribeOnAndObserveOnMainThread(scheduler)
            .subscribeBy(
                onError = {
                    result.value = Response.error(it)
                    Timber.e(it, "Error loading the detail screen")
                },
                onNext = { result.value = Response.success(it) })
            .addTo(compositeDisposable)
    }
}
