/*
 * Opens RxImagePicker on the given FragmentManager for the chosen Source and returns the picked
 * image's Uri as a Flowable with buffered backpressure.
 */
package io.palette.repository

import android.net.Uri
import android.support.v4.app.FragmentManager
import io.palette.data.models.Source
import io.palette.utility.picker.RxImagePicker
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PickRepository @Inject constructor() {


    /**
     * Allows the user to pick an image or take a photo
     */
    fun pickImage(fragmentManager: FragmentManager, source: Source): Flowable<Uri> = RxImagePicker
            .with(fragmentManager)
            .pick(source)
            .toFlowable(BackpressureStrategy.BUFFER)
}
