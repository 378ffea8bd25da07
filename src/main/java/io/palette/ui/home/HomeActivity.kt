/*
 * Hosts the bottom navigation and hands each tab choice to HomeNavigator.
 */
package io.palette.ui.home

import android.os.Bundle
import io.palette.R
import io.palette.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_home.*
import javax.inject.Inject

class HomeActivity : BaseActivity() {

    @Inject
    lateinit var navigator: HomeNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Returning true marks the tapped item as selected; any id other than unsplash or profile
        // opens Pick.
        bottomNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_unsplash -> navigator.showUnsplash()
                R.id.navigation_profile -> navigator.showProfile()
                else -> navigator.showPick()
            }
            true
        }
        // After recreation the fragment manager restores the screen that was shown, so Pick is
        // added only on a fresh start.
        if (savedInstanceState == null) navigator.showPick()
    }
}
