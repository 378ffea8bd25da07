package io.palette

import android.support.v4.content.FileProvider

/**
 * FileProvider keeps the roots it read in a static cache, but each Robolectric test has a new
 * files dir: call this before a test makes FileProvider Uris.
 */
fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
