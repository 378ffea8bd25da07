/*
 * Turns incoming push messages into system notifications. Dagger fills the injected fields when
 * the service is created, and each message that carries a notification payload becomes an
 * auto-cancelling notification on the general channel.
 */
package io.palette.utility.notification

import android.app.Service
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import io.palette.R
import io.palette.utility.prefs.PreferenceStore
import javax.inject.Inject

/**
 * Posts each push message as a notification on the general channel.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var preferenceStore: PreferenceStore

    @Inject
    lateinit var serviceInjector: DispatchingAndroidInjector<Service>

    override fun onCreate() {
        // Injection comes before super.onCreate so the lateinit fields are filled first; reading
        // either one before injection throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages have no notification part and are dropped here without showing
        // anything.
        val notification = message.notification ?: return
        // The message's hashCode serves as the notification id, so different messages normally
        // post separate notifications, while a matching id replaces the earlier one.
        NotificationManagerCompat.from(this).notify(message.hashCode(),
                NotificationCompat.Builder(this, NotificationChannels.CHANNEL_GENERAL)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(notification.title)
                        .setContentText(notification.body)
                        .setAutoCancel(true)
                        .build())
    }
}
