/*
 * Drives DetailActivity under Robolectric against a local photo API stub on port 8089. It covers
 * the palette built from a served image, the hex/RGB switch in settings, sharing and saving the
 * photo with its palette as one JPEG, the like button against Firestore, and the two colour
 * formatters. Helpers open a detail screen and wait for its palette list to fill, bind one row by
 * hand to read the code shown, and compare colours channel by channel within a tolerance.
 */
package io.palette.ui.detail

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.MetadataChanges
import io.palette.R
import io.palette.data.models.Unsplash
import io.palette.data.models.Urls
import io.palette.data.models.User
import io.palette.ui.home.HomeActivity
import io.palette.ui.settings.SettingsActivity
import io.palette.forgetFileProviderRoots
import io.palette.utility.extensions.paletteCollection
import io.palette.utility.extensions.toHexString
import io.palette.utility.extensions.toRgbString
import io.palette.utility.prefs.PreferenceStore
import io.palette.waitUntil
import kotlinx.android.synthetic.main.activity_detail.*
import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.activity_settings.*
import kotlinx.android.synthetic.main.layout_palette.view.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.photoapi.PhotoApiServer
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    /**
     * Each test instance starts its own stub on the port the photo URLs point at, and stopServer
     * frees the port after every test.
     */
    private val server = PhotoApiServer.start(8089, 5)

    @After
    fun stopServer() = server.stop()

    /**
     * Photos are 200 by 300 pixels; the sharing test derives the width and height of the shared
     * image from these sizes.
     */
    private fun photo(index: Int) = Unsplash(id = "photo-$index", width = 200, height = 300, user = User(name = "Photographer"),
            urls = Urls(regular = "http://127.0.0.1:8089/images/photo-$index.png"))

    private fun openDetail(intent: Intent): DetailActivity {
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        // The palette is worked out off the main thread, so the screen counts as ready only once
        // the list adapter has rows.
        waitUntil { activity.rvPalette.adapter!!.itemCount > 0 }
        return activity
    }

    /**
     * Creates and binds a fresh holder instead of reading a laid-out row, so the text follows the
     * current preference even if the list hasn't redrawn.
     */
    private fun DetailActivity.codeShown(position: Int): String {
        val adapter = rvPalette.adapter as DetailActivity.PaletteAdapter
        val holder = adapter.onCreateViewHolder(rvPalette, 0)
        adapter.onBindViewHolder(holder, position)
        return holder.itemView.tvHexCode.text.toString()
    }

    /**
     * Colours match when each red, green and blue byte differs by at most 8. For example, 0x102030
     * and 0x182838 match, but 0x102030 and 0x192030 don't, since 0x19 minus 0x10 is 9.
     */
    private fun near(expected: Int, actual: Int) = listOf(16, 8, 0).all { abs((expected shr it and 0xff) - (actual shr it and 0xff)) <= 8 }

    @Test
    fun photoShowsItsPaletteLargestShareFirst() {
        val context = RuntimeEnvironment.getApplication()
        val activity = openDetail(DetailActivity.newIntent(context, photo(1), isFeed = false, owners = true, showDownload = false))

        val palette = (activity.rvPalette.adapter as DetailActivity.PaletteAdapter).items
        // Takes the first two colours the stub reports for photo 1; the palette must list them in
        // that order, with the larger population first.
        val (large, small) = PhotoApiServer.colors(1).toList()
        assertEquals(2, palette.size)
        assertTrue(near(large, Color.parseColor("#" + palette[0].hexCode)) && near(small, Color.parseColor("#" + palette[1].hexCode)))
        assertTrue(palette[0].population > palette[1].population)
        assertEquals(palette[0].hexCode, activity.codeShown(0))
        assertEquals("Photographer", activity.tvPhotographerName.text)
        // owners = true shows the photographer and the like button and hides save; the second
        // screen, opened with owners = false and showDownload = true, must show the opposite.
        assertTrue(activity.tvPhotographerName.isShown && activity.ivLike.isShown && !activity.ivSave.isShown)

        val picked = openDetail(DetailActivity.newIntent(context, photo(2), isFeed = false, owners = false, showDownload = true))
        assertTrue(!picked.tvPhotographerName.isShown && !picked.ivLike.isShown && picked.ivSave.isShown)
    }

    @Test
    fun settingsSwitchesTheListBetweenHexAndRgb() {
        // Settings is reached from the profile tab's menu, which also checks that this menu item
        // starts SettingsActivity.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.bottomNavigation.selectedItemId = R.id.navigation_profile
        shadowOf(home).clickMenuItem(R.id.action_settings)
        val settingsIntent = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()

        val detail = openDetail(DetailActivity.newIntent(home, photo(3), isFeed = false, owners = true, showDownload = false))
        val palette = (detail.rvPalette.adapter as DetailActivity.PaletteAdapter).items
        // The switch writes the shared preference, and the detail screen opened earlier shows the
        // other format on its next bind without being reopened.
        settings.switchRgb.performClick()
        assertEquals(palette[0].rgb, detail.codeShown(0))
        settings.switchRgb.performClick()
        assertEquals(palette[0].hexCode, detail.codeShown(0))
        // clickMenuItem must report the home item as handled, and handling it must finish the
        // settings screen.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home) && settings.isFinishing)
    }

    @Test
    fun sharingSendsThePhotoAndItsPaletteAsOneJpeg() {
        // Sharing writes through a FileProvider Uri in this test's fresh files dir, so roots
        // cached by earlier tests are dropped first.
        forgetFileProviderRoots()
        val context = RuntimeEnvironment.getApplication()
        val activity = openDetail(DetailActivity.newIntent(context, photo(1), isFeed = false, owners = true, showDownload = false))
        // Waits for the list to have a width, since the shared image is as wide as the list or the
        // photo, whichever is wider.
        waitUntil { activity.rvPalette.width > 0 }
        activity.ivShare.performClick()
        lateinit var chooser: Intent
        // The share file is written off the main thread, so the chooser shows up only after a
        // wait; the also block keeps the intent once it does.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/jpeg", send.action to send.type)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        val image = context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // Row height depends on the view-type setting: 220 when compact, 150 otherwise. Default
        // preferences give viewType 2, which is compact, so two rows give 300 + 2 * 220 = 740
        // pixels of height.
        val rowHeight = if (PreferenceStore(PreferenceManager.getDefaultSharedPreferences(context)).isCompact()) 220 else 150
        assertEquals(maxOf(200, activity.rvPalette.measuredWidth), image.width)
        assertEquals(300 + 2 * rowHeight, image.height)
        val (top, bottom) = PhotoApiServer.colors(1).toList()
        // Both sample points, (100, 100) and (100, 280), lie inside the 300-pixel-high photo, and
        // each is checked against one stub colour with the looser JPEG tolerance.
        assertTrue(nearJpeg(top, image.getPixel(100, 100)) && nearJpeg(bottom, image.getPixel(100, 280)))

        // With showDownload, the save button writes a JPEG into the app's external Pictures dir
        // and starts no chooser.
        val download = openDetail(DetailActivity.newIntent(context, photo(1), isFeed = false, owners = false, showDownload = true))
        waitUntil { download.rvPalette.width > 0 }
        download.ivSave.performClick()
        val pictures = download.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)!!
        waitUntil { pictures.list()!!.any { it.endsWith(".jpg") } }
        assertEquals(null, shadowOf(download).nextStartedActivity)
    }

    /**
     * Works like near but allows 24 per channel for JPEG loss. For example, 0x102030 against
     * 0x283848 still passes, each channel being exactly 24 apart.
     */
    private fun nearJpeg(expected: Int, actual: Int) = listOf(16, 8, 0).all { abs((expected shr it and 0xff) - (actual shr it and 0xff)) <= 24 }

    @Test
    fun likeToggleStartsFromIsFeedAndFollowsTheStore() {
        val auth = FirebaseAuth.getInstance()
        auth.signInAnonymously()
        var stored = listOf<String>()
        // MetadataChanges.INCLUDE makes the listener fire on local pending writes too, so stored
        // follows the likes collection without waiting for the server.
        FirebaseFirestore.getInstance().paletteCollection(auth.currentUser!!.uid).addSnapshotListener(MetadataChanges.INCLUDE) { snapshot, _ ->
            stored = snapshot!!.toObjects(Unsplash::class.java).map { it.id }
        }
        val activity = Robolectric.buildActivity(DetailActivity::class.java,
                DetailActivity.newIntent(RuntimeEnvironment.getApplication(), photo(4), isFeed = true, owners = true, showDownload = false)).setup().get()
        fun liked() = shadowOf(activity.ivLike.drawable).createdFromResId == R.drawable.ic_favorite_black_24dp
        // isFeed = true starts the button filled before anything is written to the store.
        assertTrue(liked())

        activity.ivLike.performClick()
        // The first click unlikes: the icon changes, and the store must then hold no photo.
        waitUntil { !liked() }
        assertEquals(emptyList<String>(), stored)
        activity.ivLike.performClick()
        // A second click likes again and stores the photo under its id.
        waitUntil { liked() && stored == listOf("photo-4") }
    }

    @Test
    fun colourCodes() {
        // toHexString gives lowercase aarrggbb with alpha included; toRgbString gives decimal
        // channels without alpha, 0x11 becoming 17.
        assertEquals("ff112233", Color.rgb(0x11, 0x22, 0x33).toHexString())
        assertEquals("(17, 34, 51)", Color.rgb(0x11, 0x22, 0x33).toRgbString())
    }
}
