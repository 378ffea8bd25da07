/*
 * Shows the static about layout with its title; BaseActivity's up arrow closes it.
 */
package io.palette.ui.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.palette.R
import io.palette.ui.base.BaseActivity
import io.palette.utility.extensions.setActionBarTitle

class AboutActivity : BaseActivity() {
    companion object {
        /**
         * Callers start the screen with this intent, which carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, AboutActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        supportActionBar?.setActionBarTitle(getString(R.string.title_about))
    }
}
