/*
 * Wraps Glide bitmap requests with lambda callbacks. One function attaches a RequestListener that
 * forwards success and failure to two lambdas. The other loads the request into a SimpleTarget
 * that hands the finished bitmap to one lambda.
 */
package io.palette.utility.extensions

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * No-op lambdas matching the shape of each callback type below.
 */
private val resourceReadyCallback: (Bitmap?, Any?, Target<Bitmap>?, DataSource?, Boolean) -> Unit = { _, _, _, _, _ -> }
private val loadFailedCallback: (GlideException?, Any?, Target<Bitmap>?, Boolean) -> Unit = { _, _, _, _ -> }
private val defaultResourceCallback: (Bitmap, Transition<in Bitmap>?) -> Unit = { _, _ -> }

/** Utility method for setting a request listener for an image builder. */
fun RequestBuilder<Bitmap>.addRequestListener(
        resourceReady: (Bitmap?, Any?, Target<Bitmap>?, DataSource?, Boolean) -> Unit,
        loadFailed: (GlideException?, Any?, Target<Bitmap>?, Boolean) -> Unit): RequestBuilder<Bitmap>
        = listener(object : RequestListener<Bitmap> {
    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        resourceReady(resource, model, target, dataSource, isFirstResource)
        // Returning true tells Glide the event is handled, so Glide does not also pass the
        // resource to the target; onLoadFailed below does the same for failures.
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        loadFailed(e, model, target, isFirstResource)
        return true
    }
})

/** Utility method for loading an image builder into a target with a simple resource loaded callback (no extra parameters). */
fun RequestBuilder<Bitmap>.addResourceReadyCallback(resourceReady: (Bitmap, Transition<in Bitmap>?) -> Unit) {
    // into starts the load, so this must be the last call on the builder; the caller gets no
    // handle to the target.
    into(object : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            resourceReady(resource, transition)
        }
    })
}
