/*
 * SDK level checks, plus delayed running of a lambda on the calling thread's Looper through a
 * Handler.
 */
package io.palette.utility.extensions

import android.os.Build
import android.os.Handler

fun isSdkBelow(level: Int) = Build.VERSION.SDK_INT < level

fun isSdkAtLeast(level: Int) = Build.VERSION.SDK_INT >= level

fun postDelayed(delay: Long, block: () -> Unit) = Handler().postDelayed(InvokeRunnable(block), delay)
