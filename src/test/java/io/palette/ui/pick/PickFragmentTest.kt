/*
 * Runs the pick screen inside HomeActivity with camera and storage permissions granted. A gallery
 * pick and a camera capture must each open DetailActivity for the image's Uri, and a cancelled
 * pick must show the error text. The info menu must open AboutActivity, and the cancel icon must
 * hide the update card. nextStarted waits for each started intent because results reach the screen
 * asynchronously.
 */
package io.palette.ui.pick

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import io.palette.R
import io.palette.data.models.Unsplash
import io.palette.ui.about.AboutActivity
import io.palette.ui.detail.DetailActivity
import io.palette.forgetFileProviderRoots
import io.palette.ui.home.HomeActivity
import io.palette.waitUntil
import kotlinx.android.synthetic.main.fragment_pick.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickFragmentTest {

    @Test
    fun pickedOrCapturedImageOpensItsDetailAndFailureShowsSnackbar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE)
        // The camera path makes a FileProvider Uri in this test's files dir, so roots cached by
        // earlier tests are dropped first.
        forgetFileProviderRoots()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as PickFragment
        val shadow = shadowOf(activity)
        fun nextStarted(): Intent {
            var next: Intent? = null
            waitUntil { next = shadow.nextStartedActivity; next != null }
            return next!!
        }
        fun assertOpensDetail(uri: Uri) = nextStarted().let {
            assertEquals(DetailActivity::class.java.name, it.component!!.className)
            // DetailActivity receives an Unsplash whose regular url is the image Uri as text,
            // which is how a local image goes through the same screen as a feed photo.
            assertEquals(uri.toString(), it.getParcelableExtra<Unsplash>("unsplash")!!.urls!!.regular)
        }

        fragment.btnGallery.performClick()
        val pick = nextStarted()
        assertEquals(Intent.ACTION_PICK, pick.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        // receiveResult routes the result back through the activity to the fragment that started
        // the pick.
        shadow.receiveResult(pick, RESULT_OK, Intent().setData(picked))
        assertOpensDetail(picked)

        fragment.btnCamera.performClick()
        val capture = nextStarted()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The capture result carries no data, yet the detail screen must still open for the
        // EXTRA_OUTPUT Uri that was handed to the camera.
        shadow.receiveResult(capture, RESULT_OK, null)
        assertOpensDetail(output)

        fragment.btnGallery.performClick()
        shadow.receiveResult(nextStarted(), RESULT_CANCELED, null)
        val message = activity.getString(R.string.error_getting_image)
        // A cancelled pick becomes an error, and the error text is searched for in the view tree
        // because it appears only after the main looper runs.
        waitUntil { ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, message, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

        shadow.clickMenuItem(R.id.action_info)
        assertEquals(AboutActivity::class.java.name, nextStarted().component!!.className)

        fragment.ivCancel.performClick()
        assertEquals(View.GONE, fragment.cardAppUpdate.visibility)
    }
}
