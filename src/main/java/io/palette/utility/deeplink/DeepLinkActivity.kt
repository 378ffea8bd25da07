package io.palette.utility.deeplink

import android.app.Activity
import android.os.Bundle

/**
 * Receives the app's links and hands each to DeepLinkHandler.
 */
class DeepLinkActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeepLinkHandler(DeepLinkParser()).handleActivity(this)
        finish()
    }
}
