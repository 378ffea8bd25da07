/*
 * Wraps a value that may be null, and it counts as empty exactly when that value is null.
 */
package io.palette.data.models

data class Optional<out T>(val value: T? = null) {

    val isEmpty: Boolean get() = (value == null)

    val isNotEmpty: Boolean get() = (value != null)
}
