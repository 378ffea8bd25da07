/*
 * Unit-tests DeepLinkHandler with a real DeepLinkParser on a bare Activity. handle wraps a link in
 * an ACTION_VIEW intent with a "from" extra, and started pops the intent Robolectric recorded.
 * Missing data or an unknown path fails and starts nothing. The detail link must start
 * DetailActivity with merged parameters and the caller's extras, while the home link starts
 * HomeActivity with its id and data.
 */
package io.palette.utility.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.palette.ui.detail.DetailActivity
import io.palette.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()
    private val handler = DeepLinkHandler(DeepLinkParser())

    /**
     * A null link leaves the intent's data null.
     */
    private fun handle(link: String?) =
            handler.handleIntent(activity, Intent(Intent.ACTION_VIEW, link?.let(Uri::parse)).putExtra("from", "caller"))

    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun withoutDataOrEntryNothingStarts() {
        assertFalse(handle(null).isSuccessful)
        // No entry matches the profile path.
        assertFalse(handle("app://palette/profile/1").isSuccessful)
        assertNull(started())
    }

    @Test
    fun methodEntryGetsMergedParametersAndClassEntryStartsItsActivity() {
        // The query carries a deep_link_uri of "x", but the test expects that extra to hold the
        // whole link instead.
        val link = "app://palette/detail/photo-3?unsplash_id=photo-7&deep_link_uri=x"
        assertEquals(true, handle(link).isSuccessful)
        val detail = started()
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        // The (Context, Bundle) method saw the query value that overrides the path's.
        assertEquals("photo-7", detail.getStringExtra("unsplash_id"))
        assertEquals(link, detail.getStringExtra("deep_link_uri"))
        assertEquals("caller", detail.getStringExtra("from"))
        assertEquals(Intent.ACTION_VIEW, detail.action)
        assertEquals(true, detail.getBooleanExtra("is_deep_link_flag", false))

        // Without www, the https host is still expected to match the home entry.
        assertEquals(true, handle("https://colorapp.example/home/2").isSuccessful)
        val home = started()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("2", home.getStringExtra("id"))
        assertEquals(Uri.parse("https://colorapp.example/home/2"), home.data)
    }
}
