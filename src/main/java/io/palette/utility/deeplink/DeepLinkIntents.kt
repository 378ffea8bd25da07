package io.palette.utility.deeplink

import android.content.Context
import android.os.Bundle
import io.palette.ui.detail.DetailActivity

/**
 * Intents that DeepLinkParser's METHOD entries name.
 */
object DeepLinkIntents {

    /**
     * The detail screen for the link's unsplash_id, which it fetches itself.
     */
    @JvmStatic
    fun detailIntent(context: Context, extras: Bundle) =
            DetailActivity.newIntent(context, extras.getString("unsplash_id")!!)
}
