package io.palette.utility.prefs

import android.content.SharedPreferences

class PreferenceStore(private val preferences: SharedPreferences) {

    /**
     * Whether the detail list shows RGB strings instead of hex codes.
     */
    var rgb: Boolean
        get() = preferences.getBoolean(KEY_RGB, false)
        set(value) = preferences.edit().putBoolean(KEY_RGB, value).apply()

    /**
     * The Unsplash grid's column count, 1 or 2.
     */
    var viewType: Int
        get() = preferences.getInt(KEY_VIEW_TYPE, 2)
        set(value) = preferences.edit().putInt(KEY_VIEW_TYPE, value).apply()

    fun isCompact() = viewType == 2

    companion object {
        private const val KEY_RGB = "rgb"
        private const val KEY_VIEW_TYPE = "view_type"
    }
}
