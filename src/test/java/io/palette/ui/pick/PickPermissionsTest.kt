/*
 * Checks the pick screen's permission gate with no permissions granted. The camera button asks for
 * camera and storage under request code 3, and the gallery button asks for storage under code 4.
 * An intent starts only when a result for the matching code grants every permission asked for.
 */
package io.palette.ui.pick

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.provider.MediaStore
import io.palette.R
import io.palette.forgetFileProviderRoots
import io.palette.ui.home.HomeActivity
import kotlinx.android.synthetic.main.fragment_pick.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickPermissionsTest {

    @Test
    fun withoutPermissionsRequestsThemAndOpensOnlyWhenAllAreGranted() {
        forgetFileProviderRoots()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as PickFragment
        val shadow = shadowOf(activity)

        fragment.btnCamera.performClick()
        val camera = shadow.lastRequestedPermission
        // The activity-level request code carries the fragment's index in its upper bits, so only
        // the low 16 bits give the fragment's own code; for example, 0x10003 masked with 0xffff is
        // 3.
        assertEquals(3, camera.requestCode and 0xffff)
        assertArrayEquals(arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE), camera.requestedPermissions)
        fragment.btnGallery.performClick()
        val gallery = shadow.lastRequestedPermission
        assertEquals(4, gallery.requestCode and 0xffff)
        assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE), gallery.requestedPermissions)
        // Clears anything started so far, so the null check below sees only what the results
        // trigger.
        shadow.clearNextStartedActivities()

        // None of these four results may start anything: a partly granted camera result, a denied
        // storage result, an empty result for code 4, and a grant under the unknown code 5.
        fragment.onRequestPermissionsResult(3, camera.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        fragment.onRequestPermissionsResult(4, gallery.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        fragment.onRequestPermissionsResult(4, arrayOf(), intArrayOf())
        fragment.onRequestPermissionsResult(5, gallery.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        assertNull(shadow.nextStartedActivity)

        // With every permission granted, code 3 must open the camera and code 4 the gallery.
        fragment.onRequestPermissionsResult(3, camera.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.nextStartedActivity.action)
        fragment.onRequestPermissionsResult(4, gallery.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        assertEquals(Intent.ACTION_PICK, shadow.nextStartedActivity.action)
    }
}
