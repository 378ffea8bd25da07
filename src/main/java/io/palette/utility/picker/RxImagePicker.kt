/*
 * Starts a gallery pick or camera capture from a headless PickerFragment and returns the outcome
 * as an Observable. pick looks the fragment up by tag and adds it with commitNow if absent, so
 * repeated calls reuse one fragment. The fragment replaces its ReplaySubject on each pick and
 * launches the intent with the source's ordinal as request code. onActivityResult then feeds the
 * subject either one Uri followed by completion, or an error.
 */
package io.palette.utility.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.FileProvider
import io.palette.data.models.Source
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import java.io.File

/**
 * Picks an image from the gallery or takes a photo through a headless fragment on the given
 * FragmentManager, and emits the image's Uri, or an error when nothing was picked.
 */
class RxImagePicker private constructor(private val fragmentManager: FragmentManager) {

    companion object {
        private const val TAG = "RxImagePicker"

        fun with(fragmentManager: FragmentManager) = RxImagePicker(fragmentManager)
    }

    /**
     * The picker starts at once, on the calling (main) thread.
     */
    fun pick(source: Source): Observable<Uri> {
        // commitNow attaches the fragment before returning, which fragment.pick needs:
        // requireContext throws on a fragment that isn't attached yet.
        val fragment = fragmentManager.findFragmentByTag(TAG) as PickerFragment?
                ?: PickerFragment().also { fragmentManager.beginTransaction().add(it, TAG).commitNow() }
        return fragment.pick(source)
    }

    class PickerFragment : Fragment() {
        /**
         * A ReplaySubject keeps a result that arrives before anyone subscribes and replays it to
         * the late subscriber.
         */
        private var result = ReplaySubject.create<Uri>()
        private var cameraUri: Uri? = null

        fun pick(source: Source): Observable<Uri> {
            // A new subject per pick means each call's Observable sees only that call's result; an
            // Observable from an earlier call gets nothing more.
            result = ReplaySubject.create()
            val context = requireContext()
            val intent = when (source) {
                Source.GALLERY -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")
                Source.CAMERA -> {
                    val folder = File(context.filesDir, "camera").apply { mkdirs() }
                    val file = File(folder, "camera_${System.currentTimeMillis()}.jpg")
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                    cameraUri = uri
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
            }
            startActivityForResult(intent, source.ordinal)
            return result
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Camera results carry no data, so the camera branch uses the Uri handed out in pick,
            // while gallery results carry theirs in data. For example, a camera result with
            // RESULT_OK emits cameraUri even when data is null.
            val uri = if (requestCode == Source.CAMERA.ordinal) cameraUri else data?.data
            if (resultCode == Activity.RESULT_OK && uri != null) {
                result.onNext(uri)
                result.onComplete()
            } else {
                result.onError(Throwable("No image was picked"))
            }
        }
    }
}
