/*
 * Shows the settings screen: it makes the toolbar the action bar with the settings title, then
 * binds one switch to the rgb preference. The switch reads the stored value once on create and
 * writes every toggle back straight away.
 */
package io.palette.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.palette.R
import io.palette.ui.base.BaseActivity
import io.palette.utility.extensions.setActionBarTitle
import io.palette.utility.prefs.PreferenceStore
import kotlinx.android.synthetic.main.activity_settings.*
import javax.inject.Inject

class SettingsActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context) = Intent(context, SettingsActivity::class.java)
    }

    @Inject
    lateinit var preferences: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)
        toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setActionBarTitle(getString(R.string.title_settings))
        }

        // The switch's state is set from the store before the listener is attached, so this first
        // assignment does not write back.
        switchRgb.apply {
            isChecked = preferences.rgb
            setOnCheckedChangeListener { _, isChecked ->
                preferences.rgb = isChecked
            }
        }
    }
}
