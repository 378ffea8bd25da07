/*
 * Runs the Profile tab: an anonymous sign-in button while signed out, and a grid of the user's
 * liked photos while signed in. The view model's signedIn decides which view group and menu items
 * appear, and likedPalettes feeds the grid adapter. Tapping a photo opens DetailActivity with the
 * like shown as set and with sharing rather than saving.
 */
package io.palette.ui.profile

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.palette.R
import io.palette.data.models.Unsplash
import io.palette.ui.base.BaseFragment
import io.palette.ui.detail.DetailActivity
import io.palette.ui.settings.SettingsActivity
import io.palette.utility.extensions.inflateLayout
import io.palette.utility.extensions.observe
import io.palette.utility.extensions.setAspectRatioFromSize
import io.palette.utility.extensions.setVisibleOrGone
import io.palette.utility.extensions.viewModel
import io.palette.utility.prefs.PreferenceStore
import kotlinx.android.synthetic.main.fragment_profile.*
import kotlinx.android.synthetic.main.layout_unsplash.view.*
import javax.inject.Inject

/**
 * The Profile screen, a fragment of Home: sign-in, then the user's liked photos.
 */
class ProfileActivity : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferenceStore: PreferenceStore

    private lateinit var viewModel: ProfileViewModel
    private val likedAdapter = LikedAdapter()

    companion object {
        fun newInstance() = ProfileActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = viewModel(ProfileViewModel::class.java, viewModelFactory)

        // The span count comes from the viewType preference; GridLayoutManager throws
        // IllegalArgumentException for a count below 1.
        rvLikedPalettes.layoutManager = GridLayoutManager(requireContext(), preferenceStore.viewType)
        rvLikedPalettes.adapter = likedAdapter
        btnLogin.setOnClickListener { viewModel.signIn() }

        observe(viewModel.signedIn) {
            grpSignIn.setVisibleOrGone(it != true)
            grpUserInfo.setVisibleOrGone(it == true)
            // Rebuilds the menu so that the sign-out item follows the new state.
            activity?.invalidateOptionsMenu()
        }
        observe(viewModel.likedPalettes) {
            // A result with null data, or no value at all, shows as an empty list with the empty
            // text.
            likedAdapter.items = it?.data ?: emptyList()
            likedAdapter.notifyDataSetChanged()
            tvEmptyList.setVisibleOrGone(likedAdapter.items.isEmpty())
        }
        // Runs on each view creation; loadProfile drops its previous subscription first, so
        // returning to this tab keeps only one listener.
        viewModel.loadProfile()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)
        // Hidden while signedIn is false or not yet set.
        menu.findItem(R.id.action_sign_out).isVisible = viewModel.signedIn.value == true
    }

    /**
     * Returning true marks an item as handled; unknown ids go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_settings -> {
            startActivity(SettingsActivity.createIntent(requireContext()))
            true
        }
        R.id.action_sign_out -> {
            viewModel.signOut()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    inner class LikedAdapter : RecyclerView.Adapter<LikedAdapter.LikedViewHolder>() {
        var items: List<Unsplash> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                LikedViewHolder(parent.inflateLayout(R.layout.layout_unsplash))

        override fun onBindViewHolder(holder: LikedViewHolder, position: Int) {
            val unsplash = items[position]
            // Shapes the cell from the photo's width and height, which are known before the image
            // loads.
            holder.itemView.ivImage.setAspectRatioFromSize(unsplash.width, unsplash.height)
            Glide.with(this@ProfileActivity).load(unsplash.urls?.small).into(holder.itemView.ivImage)
            holder.itemView.ivImage.setOnClickListener {
                // isFeed is true because every photo here is liked; showDownload false makes the
                // detail screen share rather than save.
                startActivity(DetailActivity.newIntent(requireContext(), unsplash, isFeed = true, owners = true, showDownload = false))
            }
        }

        inner class LikedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
