package io.palette.ui.home

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import io.palette.R
import io.palette.ui.pick.PickFragment
import io.palette.ui.profile.ProfileActivity
import io.palette.ui.unsplash.UnsplashFragment

/**
 * Switches Home's container between the Pick, Unsplash and Profile screens; each screen starts
 * anew when it is shown, tagged with its title.
 */
class HomeNavigator(private val context: Context, private val fragmentManager: FragmentManager) {

    fun showPick() = show(R.string.title_pick) { PickFragment.newInstance() }

    fun showUnsplash() = show(R.string.title_unsplash) { UnsplashFragment.newInstance() }

    fun showProfile() = show(R.string.title_profile) { ProfileActivity.newInstance() }

    private fun show(titleRes: Int, create: () -> Fragment) =
            fragmentManager.beginTransaction().replace(R.id.container, create(), context.getString(titleRes)).commitNow()
}
