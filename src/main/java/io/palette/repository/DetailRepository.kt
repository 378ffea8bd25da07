/*
 * Turns a photo and its extracted colours into shareable output, and manages a user's favourites.
 * generatePalettes pulls swatches from a bitmap. renderRecyclerView draws every adapter row into
 * one bitmap and stacks it under the photo, and saveBitmapToFile writes a bitmap as a JPEG and
 * emits a FileProvider Uri. saveFavorite and removeFavorite write or delete the photo's document,
 * keyed by its id, in the signed-in user's Firestore collection, emitting true or false as the new
 * favourite state. Every method except renderRecyclerView returns a Flowable, so that work runs on
 * subscription.
 */
package io.palette.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.support.v4.content.FileProvider
import android.support.v4.util.LruCache
import android.support.v7.graphics.Palette
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.palette.R
import io.palette.data.api.Api
import io.palette.data.models.GeneratedPalette
import io.palette.data.models.Unsplash
import io.palette.utility.extensions.paletteCollection
import io.palette.utility.extensions.taskAsFlowable
import io.palette.utility.extensions.toHexString
import io.palette.utility.extensions.toRgbString
import io.palette.utility.prefs.PreferenceStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DetailRepository @Inject constructor(private val context: Context,
                                           private val preferences: PreferenceStore,
                                           private val firebaseAuth: FirebaseAuth,
                                           private val fireStore: FirebaseFirestore,
                                           private val api: Api) {


    /**
     * Creates a canvas as wide as the wider input and as tall as both combined, so 1080x1920 over
     * 720x600 gives 1080x2520. The narrower bitmap is left-aligned, and the area it leaves
     * uncovered stays transparent.
     */
    private fun stackBitmaps(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {

        val result = Bitmap.createBitmap(if (bitmap1.width > bitmap2.width) bitmap1.width else bitmap2.width,
                bitmap1.height + bitmap2.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        // bitmap1 should be top, bitmap2 should be bottom
        canvas.drawBitmap(bitmap1, 0f, 0f, null)
        // The second bitmap is offset by the first one's height, so it starts exactly where the
        // first ends.
        canvas.drawBitmap(bitmap2, 0f, bitmap1.height.toFloat(), null)

        return result
    }


    /**
     * Renders a RecyclerView to a Bitmap and places it below the given image
     */
    fun renderRecyclerView(view: RecyclerView, imageBitmap: Bitmap): Bitmap {
        lateinit var bitmap: Bitmap
        val adapter = view.adapter

        if (adapter != null) {
            // Set bitmap memory cache
            val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
            val cacheSize = maxMemory / 8
            val bitmapCache = LruCache<String, Bitmap>(cacheSize)

            var totalHeight = 0
            val viewCount = adapter.itemCount

            // Calc the total height of RecyclerView including all items (even items you don't see right now)
            for (i in 0 until viewCount) {
                // Each position gets a fresh ViewHolder bound off-screen, so rows that are not on
                // screen are rendered too.
                val vh = adapter.createViewHolder(view, adapter.getItemViewType(i))
                adapter.bindViewHolder(vh, i)
                val v = vh.itemView

                // Width is set exactly to the RecyclerView's width, and height is fixed per row at
                // 220 px in compact mode or 150 px otherwise. Ten compact rows therefore give a
                // total height of 2200.
                v.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(if (preferences.isCompact()) 220 else 150,
                                View.MeasureSpec.EXACTLY))

                v.layout(0, 0, v.measuredWidth, v.measuredHeight)
                v.isDrawingCacheEnabled = true
                v.buildDrawingCache()

                // Rows are keyed by their position as a string so the second loop can redraw them
                // in adapter order. A row with a null drawing cache stores nothing, but its height
                // is still added.
                if (v.drawingCache != null) bitmapCache.put(i.toString(), v.drawingCache)

                totalHeight += v.measuredHeight
            }

            // Create a bitmap with size equal to the total height of view items
            bitmap = Bitmap.createBitmap(view.measuredWidth, totalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The white fill shows through wherever a row had no cached bitmap.
            canvas.drawColor(Color.WHITE)

            var iHeight = 0f
            for (i in 0 until adapter.itemCount) {
                val bmp = bitmapCache.get(i.toString())
                if (bmp != null) {
                    canvas.drawBitmap(bmp, 0f, iHeight, Paint())
                    // Advancing by the drawn bitmap's own height stacks the rows with no overlap.
                    iHeight += bmp.height.toFloat()
                    bmp.recycle()
                }
            }
        }

        // The photo goes on top and the rendered list below it.
        return stackBitmaps(imageBitmap, bitmap)
    }


    /**
     * Generates palettes from the given bitmap, sorted by population (largest first)
     */
    fun generatePalettes(bitmap: Bitmap): Flowable<List<GeneratedPalette>> {
        // Palette's swatches are each mapped to a hex string, an RGB string and a population, then
        // gathered with toList into a single emission and sorted. Populations 50, 300 and 120 come
        // out as 300, 120, 50.
        return Flowable.just(bitmap)
                .map { Palette.from(bitmap).generate().swatches }
                .flatMap { Flowable.fromIterable(it) }
                .map {
                    GeneratedPalette(
                            it.rgb.toHexString(),
                            it.rgb.toRgbString(),
                            it.population
                    )
                }
                .toList()
                .map { it.sortedByDescending { s -> s.population } }
                .toFlowable()
    }


    /**
     * Save bitmap to file and emit its content Uri
     */
    fun saveBitmapToFile(bitmap: Bitmap, folder: File): Flowable<Uri> {
        return Flowable.create(FlowableOnSubscribe<Uri> { emitter ->
            if (!folder.exists()) folder.mkdirs()
            // The name joins the folder name and the current millis, so a folder named Palettes
            // gives Palettes_<millis>.jpg and each save gets its own file.
            val file = File(folder, "${folder.name}_${System.currentTimeMillis()}.jpg")
            if (file.exists()) file.delete()
            file.createNewFile()

            val fileOutputStream = FileOutputStream(file)
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                // The authority is the package name plus .fileprovider, and it has to match a
                // FileProvider declared for the app.
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

                emitter.onNext(uri)
                fileOutputStream.flush()
                fileOutputStream.close()

                emitter.onComplete()
            } catch (e: Exception) {
                fileOutputStream.close()
                emitter.onError(e)
            }
        }, BackpressureStrategy.BUFFER)
    }


    /**
     * Saves the unsplash object to Firebase
     */
    fun saveFavorite(unsplash: Unsplash): Flowable<Boolean> = fireStore
            .paletteCollection(firebaseAuth.currentUser!!.uid)
            .document(unsplash.id).set(unsplash)
            .taskAsFlowable()
            .map { true }


    /**
     * Removes the unsplash object from Firebase
     */
    fun removeFavorite(unsplash: Unsplash): Flowable<Boolean> = fireStore
            .paletteCollection(firebaseAuth.currentUser!!.uid)
            .document(unsplash.id).delete()
            .taskAsFlowable()
            .map { false }


    /**
     * Fetches unsplash object
     */
    fun fetchUnsplashPhoto(unsplashId: String): Flowable<Unsplash> {
        // The API key is read from string resources on each call, and the API result is converted
        // to a Flowable like the other methods.
        return api.getUnsplashPhoto(unsplashId, context.resources.getString(R.string.unsplash_api_key)).toFlowable()
    }
}
