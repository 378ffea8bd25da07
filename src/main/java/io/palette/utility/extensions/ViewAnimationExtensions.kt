/*
 * View helpers for repeating pulse and vertical-shift animators, a fade-in, layout inflation,
 * visibility toggling and a short snackbar. The pulse and shift animators start at once and are
 * returned so callers can stop them. Every animator disables clicks while it runs and re-enables
 * them in its end listener; the repeating ones also restore scale or translation there.
 */
package io.palette.utility.extensions

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

/**
 * Repeating pulse animation for a single view.
 */
fun View.startPulseAnimation(): ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("scaleX", 1.2f),
        PropertyValuesHolder.ofFloat("scaleY", 1.2f)).apply {
    duration = 300
    repeatCount = ObjectAnimator.INFINITE
    // REVERSE makes each 300 ms cycle alternate between growing to 1.2 and shrinking back; with
    // infinite repeats, onEnd runs only when the caller ends or cancels the animator.
    repeatMode = ObjectAnimator.REVERSE
    addListener(onStart = { isClickable = false }, onEnd = {
        isClickable = true
        scaleX = 1f
        scaleY = 1f
    })
}.apply { start() }

/**
 * attachToRoot defaults to false, so the parent only supplies layout params and the caller adds
 * the returned view.
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View = LayoutInflater.from(this.context).inflate(layoutRes, this, attachToRoot)

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.showSnackbar(@StringRes messageRes: Int) = Snackbar.make(this, messageRes, Snackbar.LENGTH_SHORT).show()

fun View.fadeIn(duration: Long = 700, startDelay: Long = 0L) {
    ObjectAnimator.ofFloat(this, "alpha",  0f, 1f).apply {
        this.duration = duration
        this.startDelay = startDelay
        interpolator = LinearInterpolator()

        addListener(onStart = { isClickable = false }, onEnd = { isClickable = true })
        start()
    }
}

fun View.startTranslationAnimation(): ObjectAnimator = ObjectAnimator.ofFloat(this, "translationY", -100f, 80f).apply {
    duration = 1400
    repeatCount = ObjectAnimator.INFINITE
    // RESTART makes each 1400 ms cycle jump back to -100 rather than reversing.
    repeatMode = ObjectAnimator.RESTART

    addListener(onStart = { isClickable = false }, onEnd = {
        isClickable = true
        translationY = 0f
    })
}.apply { start() }
