/*
 * Lets the user pick an image from the camera or the gallery and opens the picked image in
 * DetailActivity. A tap on either button goes through PickPermissions, which calls openCamera or
 * openGallery once the needed permissions are held, either at once or later through
 * onRequestPermissionsResult. Those methods ask PickViewModel to run the pick, and the results
 * observer here turns each response into a DetailActivity launch or an error snackbar. The
 * viewModel field is assigned in onViewCreated, so the buttons and the observer only work after
 * that point.
 */
package io.palette.ui.pick

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import io.palette.R
import io.palette.data.models.Response.Status.ERROR
import io.palette.data.models.Response.Status.SUCCESS
import io.palette.data.models.Source
import io.palette.data.models.Unsplash
import io.palette.ui.about.AboutActivity
import io.palette.ui.base.BaseFragment
import io.palette.ui.detail.DetailActivity
import io.palette.utility.extensions.observe
import io.palette.utility.extensions.setVisibleOrGone
import io.palette.utility.extensions.showSnackbar
import io.palette.utility.extensions.viewModel
import kotlinx.android.synthetic.main.fragment_pick.*
import javax.inject.Inject

class PickFragment @Inject constructor() : BaseFragment() {

    /**
     * Factory passed to the viewModel helper in onViewCreated to build PickViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reading this before onViewCreated assigns it throws, because it is lateinit.
     */
    lateinit var viewModel: PickViewModel

    companion object {
        fun newInstance() = PickFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call, onCreateOptionsMenu is never invoked and the info action is not
        // shown.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_pick, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = viewModel(PickViewModel::class.java, viewModelFactory)

        btnCamera.setOnClickListener { PickPermissions.requestCamera(this) }

        btnGallery.setOnClickListener { PickPermissions.requestGallery(this) }

        // The safe call skips a null response, so a null emission does nothing.
        observe(viewModel.results) { response ->
            response?.run {
                when (status) {
                    SUCCESS -> {
                        // The picked URI is passed as a string through Unsplash.from, with the
                        // feed, owners and download options turned off.
                        startActivity(
                            DetailActivity.newIntent(requireContext(), Unsplash.from(data.toString()),
                            isFeed = false,
                            owners = false,
                            showDownload = false)
                        )
                    }

                    // The snackbar is anchored to rootLayout from the fragment layout.
                    ERROR -> rootLayout.showSnackbar(R.string.error_getting_image)
                }
            }
        }

        //hides app update card
        ivCancel.setOnClickListener { cardAppUpdate.setVisibleOrGone(false) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pick, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_info -> {
            startActivity(AboutActivity.newIntent(requireContext()))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called by PickPermissions once the camera and storage permissions are held.
     */
    internal fun openCamera() = viewModel.pickImage(requireFragmentManager(), Source.CAMERA)

    internal fun openGallery() = viewModel.pickImage(requireFragmentManager(), Source.GALLERY)

    /**
     * Forwards the grant results so that PickPermissions can open the chosen source after the user
     * allows the request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PickPermissions.handlePermissionResult(this, requestCode, grantResults)
    }
}
