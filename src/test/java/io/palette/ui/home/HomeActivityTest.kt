/*
 * Checks that the test app runs as PaletteApplication and that HomeActivity's bottom navigation
 * swaps the fragment in its container. The pick screen comes first, then the Unsplash feed, then
 * the profile.
 */
package io.palette.ui.home

import io.palette.PaletteApplication
import io.palette.R
import io.palette.ui.pick.PickFragment
import io.palette.ui.profile.ProfileActivity
import io.palette.ui.unsplash.UnsplashFragment
import kotlinx.android.synthetic.main.activity_home.*
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun homeStartsOnPickAndNavigatesToEachScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is PaletteApplication)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Setting selectedItemId fires the navigation listener as a tap would; each check reads
        // the container straight afterwards, so the swap has to take effect before the setter
        // returns.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is PickFragment)

        activity.bottomNavigation.selectedItemId = R.id.navigation_unsplash
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is UnsplashFragment)

        activity.bottomNavigation.selectedItemId = R.id.navigation_profile
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ProfileActivity)
    }
}
