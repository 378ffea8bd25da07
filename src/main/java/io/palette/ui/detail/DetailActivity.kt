/*
 * Runs the photo detail screen. The photo arrives in the intent or is fetched by id, Glide loads
 * its bitmap, and the view model turns that bitmap into palettes, likes and saved images. The
 * activity only observes the view model's LiveData and forwards clicks, so results survive
 * rotation inside the view model. Flags from the intent decide which actions show and whether a
 * saved image is announced or shared.
 */
package io.palette.ui.detail

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.palette.R
import io.palette.data.models.GeneratedPalette
import io.palette.data.models.Response
import io.palette.data.models.Unsplash
import io.palette.ui.base.BaseActivity
import io.palette.utility.extensions.addRequestListener
import io.palette.utility.extensions.addResourceReadyCallback
import io.palette.utility.extensions.inflateLayout
import io.palette.utility.extensions.observe
import io.palette.utility.extensions.setDrawableFromResource
import io.palette.utility.extensions.setVisibleOrGone
import io.palette.utility.extensions.showSnackbar
import io.palette.utility.extensions.viewModel
import io.palette.utility.prefs.PreferenceStore
import kotlinx.android.synthetic.main.activity_detail.*
import kotlinx.android.synthetic.main.layout_palette.view.*
import java.io.File
import javax.inject.Inject

/**
 * Shows a photo and the palette generated from its pixels, with like, share and save actions.
 */
class DetailActivity : BaseActivity() {
    /**
     * Intent extra keys; both newIntent variants and the reads in onCreate and show must use the
     * same names.
     */
    companion object {
        private const val EXTRA_UNSPLASH = "unsplash"
        private const val EXTRA_IS_FEED = "is_feed"
        private const val EXTRA_OWNERS = "owners"
        private const val EXTRA_SHOW_DOWNLOAD = "show_download"
        private const val EXTRA_UNSPLASH_ID = "unsplash_id"

        /**
         * isFeed: the photo is among the user's liked ones; owners: it has a photographer, whose
         * name shows and whose photo can be liked; showDownload: the palette image can be saved.
         */
        fun newIntent(context: Context, unsplash: Unsplash, isFeed: Boolean, owners: Boolean, showDownload: Boolean) =
                Intent(context, DetailActivity::class.java)
                        .putExtra(EXTRA_UNSPLASH, unsplash)
                        .putExtra(EXTRA_IS_FEED, isFeed)
                        .putExtra(EXTRA_OWNERS, owners)
                        .putExtra(EXTRA_SHOW_DOWNLOAD, showDownload)

        /**
         * A feed photo known only by its id; the screen fetches it.
         */
        fun newIntent(context: Context, unsplashId: String) =
                Intent(context, DetailActivity::class.java)
                        .putExtra(EXTRA_UNSPLASH_ID, unsplashId)
                        .putExtra(EXTRA_OWNERS, true)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferenceStore: PreferenceStore

    /**
     * Retained by the ViewModel store, so after rotation this is the same instance with its
     * earlier results.
     */
    private lateinit var viewModel: DetailViewModel
    private val paletteAdapter = PaletteAdapter()
    /**
     * Null until Glide delivers the photo; saveImage does nothing while it is null.
     */
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        viewModel = viewModel(DetailViewModel::class.java, viewModelFactory)

        rvPalette.layoutManager = LinearLayoutManager(this)
        rvPalette.adapter = paletteAdapter

        // The view model's load builds SUCCESS from a non-null item, so data!! holds. LOADING, or
        // no value yet, shows the progress bar.
        observe(viewModel.unsplash) {
            when (it?.status) {
                Response.Status.SUCCESS -> show(it.data!!)
                Response.Status.ERROR -> showMessage(R.string.error_loading_photo)
                else -> pbLoading.setVisibleOrGone(true)
            }
        }
        // Only a successful result replaces the list; loading and errors leave the current rows in
        // place.
        observe(viewModel.palettes) {
            if (it?.status == Response.Status.SUCCESS) {
                paletteAdapter.items = it.data!!
                paletteAdapter.notifyDataSetChanged()
            }
        }
        observe(viewModel.liked) {
            // Null, as it is before show seeds it, counts as not liked.
            ivLike.setDrawableFromResource(if (it == true) R.drawable.ic_favorite_black_24dp else R.drawable.ic_favorite_border_black_24dp)
        }
        observe(viewModel.signInNeeded) { rootLayout.showSnackbar(R.string.sign_in_to_like) }
        observe(viewModel.savedImage) {
            when (it?.status) {
                // With showDownload the file went to the pictures folder, so only a snackbar
                // follows. Otherwise the returned Uri goes to a share chooser, and the read grant
                // lets the chosen app open it.
                Response.Status.SUCCESS -> if (intent.getBooleanExtra(EXTRA_SHOW_DOWNLOAD, false)) {
                    rootLayout.showSnackbar(R.string.image_saved)
                } else {
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND)
                            .setType("image/jpeg")
                            .putExtra(Intent.EXTRA_STREAM, it.data)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), getString(R.string.share_palette)))
                }
                Response.Status.ERROR -> rootLayout.showSnackbar(R.string.error_saving_image)
                else -> Unit
            }
        }

        // A full Unsplash extra is shown at once. An id-only intent is fetched only on a fresh
        // start: after rotation savedInstanceState is non-null, and the retained view model
        // replays its earlier unsplash result to the observer above.
        val unsplash = intent.getParcelableExtra<Unsplash>(EXTRA_UNSPLASH)
        if (unsplash != null) show(unsplash)
        else if (savedInstanceState == null) viewModel.fetchUnsplash(intent.getStringExtra(EXTRA_UNSPLASH_ID)!!)
    }

    override fun onResume() {
        super.onResume()
        // Settings may have switched between hex and RGB codes.
        paletteAdapter.notifyDataSetChanged()
    }

    private fun show(unsplash: Unsplash) {
        val owners = intent.getBooleanExtra(EXTRA_OWNERS, false)
        tvPhotographerName.text = unsplash.user?.name
        tvPhotographerName.setVisibleOrGone(owners)
        ivLike.setVisibleOrGone(owners)
        ivSave.setVisibleOrGone(intent.getBooleanExtra(EXTRA_SHOW_DOWNLOAD, false))
        // Seeds the like state from the intent only once; after a toggle or a rotation the view
        // model's value wins.
        if (viewModel.liked.value == null) viewModel.liked.value = intent.getBooleanExtra(EXTRA_IS_FEED, false)
        ivLike.setOnClickListener { viewModel.toggleLike(unsplash) }
        // Sharing writes into a palettes folder in app-private storage.
        ivShare.setOnClickListener { saveImage(File(filesDir, "palettes")) }
        // Saving writes to the app's external Pictures directory, which the savedImage observer
        // reports with a snackbar.
        ivSave.setOnClickListener { saveImage(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!) }

        // Loads the regular-size URL as a bitmap. On success the bitmap is kept for saving, and
        // palettes are generated only when none exist, so a reload after rotation does not start a
        // second run. load() sets palettes to loading at once, which also blocks a repeat while
        // the first run is going.
        Glide.with(this).asBitmap()
                .load(unsplash.urls?.regular)
                .addRequestListener(
                        resourceReady = { resource, _, _, _, _ ->
                            pbLoading.setVisibleOrGone(false)
                            bitmap = resource
                            ivImage.setImageBitmap(resource)
                            if (resource != null && viewModel.palettes.value == null) viewModel.generatePalettes(resource)
                        },
                        loadFailed = { _, _, _, _ -> showMessage(R.string.error_loading_photo) })
                .addResourceReadyCallback { _, _ -> }
    }

    /**
     * Only once the photo and its palette are shown.
     */
    private fun saveImage(folder: File) {
        val image = bitmap ?: return
        if (paletteAdapter.items.isEmpty()) return
        // Passes the live list view so the saved image shows the palette rows as they are laid out
        // on screen.
        viewModel.saveImage(rvPalette, image, folder)
    }

    /**
     * Used for load failures: hides the spinner and shows the given text in its place.
     */
    private fun showMessage(messageRes: Int) {
        pbLoading.setVisibleOrGone(false)
        tvMessage.setText(messageRes)
        tvMessage.setVisibleOrGone(true)
    }

    /**
     * Inner so that binding can read preferenceStore; items is replaced whole, and callers then
     * call notifyDataSetChanged.
     */
    inner class PaletteAdapter : RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder>() {
        var items: List<GeneratedPalette> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                PaletteViewHolder(parent.inflateLayout(R.layout.layout_palette))

        override fun onBindViewHolder(holder: PaletteViewHolder, position: Int) {
            val palette = items[position]
            holder.itemView.apply {
                // The # is added here, so hexCode must be bare digits: FF5722 becomes #FF5722.
                // parseColor throws IllegalArgumentException for any other form.
                ivPalette.setBackgroundColor(android.graphics.Color.parseColor("#${palette.hexCode}"))
                // Read at each bind, which is why onResume rebinds the rows.
                tvHexCode.text = if (preferenceStore.rgb) palette.rgb else palette.hexCode
                tvPopulation.text = context.getString(R.string.population, palette.population)
            }
        }

        inner class PaletteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
