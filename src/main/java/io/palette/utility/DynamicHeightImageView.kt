package io.palette.utility

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * An image view whose height follows its width by the aspect ratio (width / height) it is given.
 */
class DynamicHeightImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var aspectRatio = 0f

    fun setAspectRatio(ratio: Float) {
        if (ratio == aspectRatio) return
        aspectRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio > 0) setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
    }
}
