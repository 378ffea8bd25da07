/*
 * Checks that the general channel exists before the service runs, that creating the service fills
 * its preferenceStore and serviceInjector, and that a received message is posted on that channel
 * with its title and text, read back through Robolectric's shadow NotificationManager.
 */
package io.palette.utility.notification

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    @Test
    fun pushMessageIsPostedOnTheGeneralChannel() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Nothing in this test creates the channel, so it must exist from application start.
        assertNotNull(manager.getNotificationChannel(NotificationChannels.CHANNEL_GENERAL))

        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        assertNotNull(service.preferenceStore)
        assertNotNull(service.serviceInjector)

        // The message has no data entries, only a title and a body, which the notification must
        // carry.
        service.onMessageReceived(RemoteMessage(emptyMap(), "New photos", "Ten new photos to try"))

        // single() also asserts that exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals(NotificationChannels.CHANNEL_GENERAL, posted.channelId)
        assertEquals("New photos", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ten new photos to try", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
