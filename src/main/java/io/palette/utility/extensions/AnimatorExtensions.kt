/*
 * Lets callers attach an Animator listener by passing only the callbacks they need as lambdas;
 * each omitted callback defaults to an empty lambda.
 */
package io.palette.utility.extensions

import android.animation.Animator

fun Animator.addListener(onRepeat: (Animator) -> Unit = {},
                                 onEnd: (Animator) -> Unit = {},
                                 onCancel: (Animator) -> Unit = {},
                                 onStart: (Animator) -> Unit = {}) {
    // Each call adds a new listener, and listeners added earlier stay attached.
    this.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) { onRepeat(animation) }

        override fun onAnimationEnd(animation: Animator) { onEnd(animation) }

        override fun onAnimationCancel(animation: Animator) { onCancel(animation) }

        override fun onAnimationStart(animation: Animator) { onStart(animation) }
    })
}
