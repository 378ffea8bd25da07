/*
 * Walks the signed-out, sign-in, like, unlike and sign-out flow across HomeActivity's profile and
 * feed tabs and DetailActivity, against a local photo API stub. The fixture signs out of Firebase
 * before building the home screen, so the test starts on the sign-in view. Each detail screen is
 * opened from a feed row's click and run while home is paused and stopped. It is then finished,
 * and home is resumed so the profile list can refresh.
 */
package io.palette.ui.profile

import android.view.View
import com.google.firebase.auth.FirebaseAuth
import io.palette.R
import io.palette.data.models.Unsplash
import io.palette.ui.detail.DetailActivity
import io.palette.ui.home.HomeActivity
import io.palette.ui.unsplash.UnsplashAdapter
import io.palette.ui.unsplash.UnsplashFragment
import io.palette.waitUntil
import kotlinx.android.synthetic.main.activity_detail.*
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.fragment_profile.*
import kotlinx.android.synthetic.main.fragment_unsplash.*
import kotlinx.android.synthetic.main.layout_unsplash.view.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.photoapi.PhotoApiServer

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    /**
     * Properties initialise in declaration order, so the stub is already running when the home
     * screen below is built and its feed first loads.
     */
    private val server = PhotoApiServer.start(8089, 45)
    /**
     * signOut runs before buildActivity so the profile begins signed out, however an earlier test
     * left FirebaseAuth.
     */
    private val homeController = FirebaseAuth.getInstance().signOut().let {
        Robolectric.buildActivity(HomeActivity::class.java).setup()
    }
    private val home = homeController.get()

    @After
    fun stopServer() = server.stop()

    private fun profile(): ProfileActivity {
        // Selects the profile tab only when another tab is showing, then returns the fragment that
        // is currently in the container.
        if (home.bottomNavigation.selectedItemId != R.id.navigation_profile) home.bottomNavigation.selectedItemId = R.id.navigation_profile
        return home.supportFragmentManager.findFragmentById(R.id.container) as ProfileActivity
    }

    /** Opens the feed's photo at position as its detail screen, runs block there, and goes back. */
    private fun inDetail(position: Int, likedPhotos: Int, block: DetailActivity.() -> Unit) {
        val detail = openFromFeed(position, likedPhotos)
        // Home goes through pause and stop as it would when a new activity covers it, and the
        // restart, start, resume calls afterwards bring it back to the foreground.
        homeController.pause().stop()
        detail.block()
        detail.finish()
        homeController.restart().start().resume()
    }

    private fun openFromFeed(position: Int, likedPhotos: Int): DetailActivity {
        home.bottomNavigation.selectedItemId = R.id.navigation_unsplash
        val feed = home.supportFragmentManager.findFragmentById(R.id.container) as UnsplashFragment
        val adapter = feed.rvUnsplash.adapter as UnsplashAdapter
        waitUntil { adapter.items.size == likedPhotos && feed.rvUnsplash.findViewHolderForAdapterPosition(position) != null }
        feed.rvUnsplash.findViewHolderForAdapterPosition(position)!!.itemView.ivImage.performClick()
        // Under Robolectric the feed click only records the intent, so the detail activity is
        // built from that recorded intent.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitUntil { detail.rvPalette.adapter!!.itemCount > 0 }
        return detail
    }

    /**
     * Liked status is read from the like icon's drawable resource: the filled favourite icon means
     * liked.
     */
    private fun DetailActivity.liked() = shadowOf(ivLike.drawable).createdFromResId == R.drawable.ic_favorite_black_24dp

    private fun ProfileActivity.likedIds(): List<String> = (rvLikedPalettes.adapter as ProfileActivity.LikedAdapter).items.map { it.id }

    @Test
    fun signedInUserLikesPhotosAndSeesThemOnProfile() {
        assertTrue(profile().grpSignIn.isShown)
        inDetail(0, 0) {
            ivLike.performClick()
            val prompt = ArrayList<View>()
            // A like while signed out must bring up the sign-in prompt text in the detail layout.
            waitUntil {
                rootLayout.findViewsWithText(prompt, getString(R.string.sign_in_to_like), View.FIND_VIEWS_WITH_TEXT)
                prompt.isNotEmpty()
            }
        }

        profile().btnLogin.performClick()
        waitUntil { profile().grpUserInfo.isShown }
        inDetail(0, 0) { ivLike.performClick(); waitUntil { liked() } }
        inDetail(1, 1) { ivLike.performClick(); waitUntil { liked() } }
        // The profile list must hold both liked photos, in this order.
        waitUntil { profile().likedIds() == listOf("photo-1", "photo-2") }

        // The first feed row is already liked, so this click removes the like, and the profile
        // must then drop photo-1.
        inDetail(0, 2) {
            assertTrue(liked())
            ivLike.performClick()
            waitUntil { !liked() }
        }
        waitUntil { profile().likedIds() == listOf("photo-2") }

        waitUntil { profile().rvLikedPalettes.findViewHolderForAdapterPosition(0) != null }
        profile().rvLikedPalettes.findViewHolderForAdapterPosition(0)!!.itemView.ivImage.performClick()
        // Clicking a liked row starts the detail screen with that photo in the unsplash extra.
        assertEquals("photo-2", shadowOf(home).nextStartedActivity.getParcelableExtra<Unsplash>("unsplash")!!.id)

        shadowOf(home).clickMenuItem(R.id.action_sign_out)
        // Signing out from the menu must switch the profile back to the sign-in group straight
        // away.
        assertTrue(profile().grpSignIn.isShown && !profile().grpUserInfo.isShown)
    }
}
