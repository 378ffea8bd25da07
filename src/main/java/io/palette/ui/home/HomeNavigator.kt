package io.palette.ui.home

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import io.palette.R
import io.palette.ui.pick.PickFragment
import io.palette.ui.profile.ProfileActivity
import io.palette.ui.unsplash.UnsplashFragment

/**
 * Switches Home's container between the Pick, Unsplash and Profile screens, keeping each screen's
 * fragment once made.
 */
class HomeNavigator(private val context: Context, private val fragmentManager: FragmentManager) {

    fun showPick() = show(R.string.title_pick) { PickFragment.newInstance() }

    fun showUnsplash() = show(R.string.title_unsplash) { UnsplashFragment.newInstance() }

    fun showProfile() = show(R.string.title_profile) { ProfileActivity.newInstance() }

    private fun show(titleRes: Int, create: () -> Fragment) {
        val tag = context.getString(titleRes)
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) transaction.add(R.id.container, create(), tag) else transaction.show(fragment)
        transaction.commitNow()
    }
}
