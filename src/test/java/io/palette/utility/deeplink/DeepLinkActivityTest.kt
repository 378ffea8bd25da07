/*
 * Runs deep links through the manifest and DeepLinkActivity. open asserts that the link resolves
 * to DeepLinkActivity, runs it and returns the intent it started, if any. detail then runs
 * DetailActivity with that intent against a PhotoApiServer on port 8089 serving 50 photos. The
 * test checks the palette's top swatch, a home link, an unmatched link that starts nothing and
 * broadcasts failure, and a photo id that ends in the error message. The finally block frees the
 * port even when an assertion fails.
 */
package io.palette.utility.deeplink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import io.palette.R
import io.palette.ui.detail.DetailActivity
import io.palette.ui.home.HomeActivity
import io.palette.waitUntil
import kotlinx.android.synthetic.main.activity_detail.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.photoapi.PhotoApiServer

@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(link: String): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The manifest's filters must send the link to DeepLinkActivity.
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup()
        // Robolectric gives null when nothing was started.
        return shadowOf(app).nextStartedActivity
    }

    private fun detail(link: String) = Robolectric.buildActivity(DetailActivity::class.java, open(link)).setup().get()

    @Test
    fun linksOpenTheirScreens() {
        val server = PhotoApiServer.start(8089, 50)
        try {
            // The custom scheme and the https host must reach the same detail screen.
            for (link in listOf("app://palette/detail/photo-3", "https://www.colorapp.example/detail/photo-3")) {
                val activity = detail(link)
                waitUntil { (activity.rvPalette.adapter?.itemCount ?: 0) > 0 }
                // The largest swatch is photo-3's main colour, to Palette's 5-bit precision.
                val top = (activity.rvPalette.adapter as DetailActivity.PaletteAdapter).items.first()
                // Example: 0x1A2B3C and 0xF8F8F8 gives 0x182838, so channels that differ only in
                // their low three bits compare equal.
                assertEquals(PhotoApiServer.colors(3)[0] and 0xF8F8F8, top.hexCode.toLong(16).toInt() and 0xF8F8F8)
            }
            assertEquals(HomeActivity::class.java.name, open("app://palette/home/1")!!.component!!.className)

            val results = mutableListOf<Intent>()
            // The receiver records the DeepLinkDispatch result broadcasts sent through
            // LocalBroadcastManager.
            LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) { results += intent }
            }, IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION"))
            assertNull(open("http://colorapp.example/nowhere/1"))
            // The default true makes a missing extra fail the check; the only broadcast must
            // report false.
            assertEquals(false, results.single().getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", true))

            // photo-999 lies past the 50 served photos and must end in the error message.
            val missing = detail("app://palette/detail/photo-999")
            waitUntil { missing.tvMessage.visibility == View.VISIBLE }
            assertEquals(app.getString(R.string.error_loading_photo), missing.tvMessage.text.toString())
        } finally {
            server.stop()
        }
    }
}
