/*
 * Robolectric UI tests for the Unsplash feed inside HomeActivity, served by a local PhotoApiServer
 * on port 8089. The feed reaches 45 items with 45 photos and is empty with 0; one test opens the
 * feed before any server runs. openFeed builds the activity, selects the Unsplash tab and returns
 * the fragment in the container. The @After step stops the last server so the port is free for the
 * next test. The tests cover paging and a photo tap, the error and empty screens with retry, and
 * the layout toggle kept across activities.
 */
package io.palette.ui.unsplash

import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import io.palette.R
import io.palette.ui.detail.DetailActivity
import io.palette.ui.home.HomeActivity
import io.palette.waitUntil
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.fragment_unsplash.*
import kotlinx.android.synthetic.main.layout_unsplash.view.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.photoapi.PhotoApiServer

@RunWith(RobolectricTestRunner::class)
class UnsplashFragmentTest {
    /**
     * Nullable because the error test opens the feed before starting any server.
     */
    private var server: PhotoApiServer? = null

    @After
    fun stopServer() {
        // The error test stops its first server itself and starts another; this stops whichever
        // server is current.
        server?.stop()
    }

    private fun openFeed(): Pair<HomeActivity, UnsplashFragment> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the tab must place UnsplashFragment in R.id.container; otherwise the cast
        // throws.
        activity.bottomNavigation.selectedItemId = R.id.navigation_unsplash
        return activity to activity.supportFragmentManager.findFragmentById(R.id.container) as UnsplashFragment
    }


    /** Whether the screen state shows the text, the feed being hidden. */
    private fun UnsplashFragment.shows(text: Int): Boolean {
        val found = ArrayList<View>()
        screenState.findViewsWithText(found, getString(text), View.FIND_VIEWS_WITH_TEXT)
        // isShown is true only when the view and all its ancestors are visible, so text inside a
        // hidden screenState does not count.
        return found.any { it.isShown } && !swipeRefresh.isShown
    }

    @Test
    fun feedLoadsPagesAndOpensAPhoto() {
        server = PhotoApiServer.start(8089, 45)
        val (activity, fragment) = openFeed()
        val adapter = fragment.rvUnsplash.adapter as UnsplashAdapter
        // The first load is expected to bring 40 of the 45 photos; scrolling to position 39, the
        // last loaded, should bring the other 5.
        waitUntil { adapter.currentList?.size == 40 }
        assertEquals("photo-1", adapter.currentList!![0].id)

        fragment.rvUnsplash.scrollToPosition(39)
        waitUntil { adapter.currentList?.size == 45 }

        fragment.rvUnsplash.scrollToPosition(0)
        // Scroll back and wait until position 0 is laid out, because only a bound holder can be
        // clicked.
        waitUntil { fragment.rvUnsplash.findViewHolderForAdapterPosition(0) != null }
        fragment.rvUnsplash.findViewHolderForAdapterPosition(0)!!.itemView.ivImage.performClick()
        // nextStartedActivity pops the latest started intent, which must target DetailActivity and
        // carry the tapped photo as the "unsplash" parcelable.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component!!.className)
        assertEquals("photo-1", started.getParcelableExtra<io.palette.data.models.Unsplash>("unsplash")!!.id)
    }

    @Test
    fun errorStateRetriesOnceTheServerIsUpAndEmptySetShowsEmptyState() {
        // No server is running yet, so the first load fails and the error title must show.
        val (_, fragment) = openFeed()
        waitUntil { fragment.shows(R.string.unsplash_error_title) }

        server = PhotoApiServer.start(8089, 45)
        val retry = ArrayList<View>()
        fragment.screenState.findViewsWithText(retry, fragment.getString(R.string.unsplash_error_retry), View.FIND_VIEWS_WITH_TEXT)
        // single() also asserts that exactly one view carries the retry text.
        retry.single().performClick()
        // Success hides screenState and shows swipeRefresh around the 40 loaded items.
        waitUntil { (fragment.rvUnsplash.adapter as UnsplashAdapter).currentList?.size == 40 && fragment.swipeRefresh.isShown }
        // Stopped here so the same port can serve the empty set next.
        server!!.stop()

        server = PhotoApiServer.start(8089, 0)
        // A fresh HomeActivity, so its new fragment loads from the empty server.
        val (_, empty) = openFeed()
        waitUntil { empty.shows(R.string.unsplash_empty_title) }
    }

    @Test
    fun gridToggleSwapsColumnsAndIsKept() {
        server = PhotoApiServer.start(8089, 45)
        val (activity, fragment) = openFeed()
        fun columns(f: UnsplashFragment) = (f.rvUnsplash.layoutManager as StaggeredGridLayoutManager).spanCount
        // Two columns is the default layout.
        assertEquals(2, columns(fragment))

        shadowOf(activity).clickMenuItem(R.id.action_staggered)
        assertEquals(1, columns(fragment))

        // A new activity must start with the single column, so the choice outlives the first
        // activity; toggling from it restores two.
        val (again, restarted) = openFeed()
        assertEquals(1, columns(restarted))
        shadowOf(again).clickMenuItem(R.id.action_staggered)
        assertEquals(2, columns(restarted))
    }
}
