/*
 * Checks runtime permissions before PickFragment opens the camera or the gallery. When the
 * permissions are missing, it requests them under a request code for each source. When the
 * matching result comes back and every permission was granted, it opens that source.
 */
package io.palette.ui.pick

import permissions.dispatcher.PermissionUtils

object PickPermissions {
    /**
     * The two request codes are distinct, so handlePermissionResult can tell which source the
     * grant belongs to.
     */
    private const val CAMERA_REQUEST_CODE = 3
    private val CAMERA_PERMISSIONS = arrayOf(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private const val GALLERY_REQUEST_CODE = 4
    private val GALLERY_PERMISSIONS = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun requestCamera(fragment: PickFragment) {
        // The spread operator passes the array as varargs, and every listed permission must
        // already be held.
        if (PermissionUtils.hasSelfPermissions(fragment.activity, *CAMERA_PERMISSIONS)) fragment.openCamera()
        else fragment.requestPermissions(CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE)
    }

    fun requestGallery(fragment: PickFragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.activity, *GALLERY_PERMISSIONS)) fragment.openGallery()
        else fragment.requestPermissions(GALLERY_PERMISSIONS, GALLERY_REQUEST_CODE)
    }

    fun handlePermissionResult(fragment: PickFragment, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            // A denial of any permission opens nothing, and request codes other than these two are
            // ignored.
            CAMERA_REQUEST_CODE -> if (PermissionUtils.verifyPermissions(*grantResults)) fragment.openCamera()
            GALLERY_REQUEST_CODE -> if (PermissionUtils.verifyPermissions(*grantResults)) fragment.openGallery()
        }
    }
}
