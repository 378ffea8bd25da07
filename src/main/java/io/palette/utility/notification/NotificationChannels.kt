/*
 * Registers the app's one general notification channel, named from a string resource, at default
 * importance; on releases before Android O the call returns at once because channels don't exist
 * there.
 */
package io.palette.utility.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import io.palette.R
import io.palette.utility.extensions.isSdkAtLeast

/**
 * Makes the app's notification channel, which Android O and later need before posting.
 */
class NotificationChannels(private val context: Context) {

    fun createChannels() {
        if (!isSdkAtLeast(Build.VERSION_CODES.O)) return
        val channel = NotificationChannel(CHANNEL_GENERAL, context.getString(R.string.channel_general),
                NotificationManager.IMPORTANCE_DEFAULT)
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    companion object {
        /**
         * MyFirebaseMessagingService posts to this id, so it has to match the id registered in
         * createChannels.
         */
        const val CHANNEL_GENERAL = "general"
    }
}
