package io.palette.utility.extensions

import android.graphics.Color
import java.util.Random

/**
 * Returns a random element from the list.
 */
fun List<Int>.randomElement() = this[Random().nextInt(this.size)]

/**
 * Returns an RGB string representation of the color.
 */
fun Int.toRgbString() = "(${Color.red(this)}, ${Color.green(this)}, ${Color.blue(this)})"

/**
 * Returns a hexadecimal string representation of the color.
 */
fun Int.toHexString(): String = Integer.toHexString(this)
