/*
 * Helpers for tinting image views, sizing them from a width and height, and setting drawables from
 * resource ids.
 */
package io.palette.utility.extensions

import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import io.palette.utility.DynamicHeightImageView

fun ImageView.setTintColor(colorRes: Int) = setColorFilter(ContextCompat.getColor(context, colorRes))

fun DynamicHeightImageView.setAspectRatioFromSize(width: Long, height: Long) {
    val aspectRatio = width.toFloat() / height
    // A zero or negative size gives a non-positive, infinite or NaN ratio, such as 300/0, so 1.5
    // is used instead.
    setAspectRatio(if (aspectRatio <= 0 || !aspectRatio.isFinite()) 1.5f else aspectRatio)
}

fun ImageView.setDrawableFromResource(@DrawableRes drawableRes: Int) = setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
