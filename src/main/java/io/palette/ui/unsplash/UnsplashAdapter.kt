/*
 * Backs a grid of Unsplash photos on a paging adapter that also shows loading and error rows with
 * a retry callback. Each row loads the photo's regular URL into an image view with a random dark
 * placeholder and sizes the view from the photo's width and height. Tapping an image passes the
 * view, the item and whether items contains it to the click listener.
 */
package io.palette.ui.unsplash

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.palette.R
import io.palette.data.models.Unsplash
import io.palette.utility.NetworkStateAdapter
import io.palette.utility.extensions.inflateLayout
import io.palette.utility.extensions.randomElement
import io.palette.utility.extensions.setAspectRatioFromSize
import kotlinx.android.synthetic.main.layout_unsplash.view.*
import javax.inject.Inject

class UnsplashAdapter @Inject constructor(
    context: Context,
    val callback: ItemClickListener,
    retryCallback: () -> Unit
) : NetworkStateAdapter<Unsplash>(context, R.string.unsplash_loading, R.string.unsplash_error_loading, retryCallback) {
    /**
     * Checked with contains when an image is tapped, so the match depends on Unsplash equality;
     * while it is empty every click reports saved as false.
     */
    var items: List<Unsplash> = emptyList()

    /**
     * Rebinds every row, e.g. after the grid's column count changed.
     */
    fun refreshItems() = notifyDataSetChanged()

    override fun createItemViewHolder(group: ViewGroup): PagingViewHolder = createViewHolder(group)

    inner class UnsplashViewHolder(itemView: View) : PagingViewHolder(itemView) {
        init {
            itemView.ivImage.setOnClickListener {
                // A tap while the holder is detached or its position is pending reports
                // NO_POSITION, and such taps are ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Skips positions with no loaded item.
                getItem(adapterPosition)?.let {
                    callback.onPaletteClick(
                        itemView.ivImage,
                        it,
                        items.contains(it)
                    )
                }
            }
        }

        override fun bindItem(item: Unsplash) {
            super.bindItem(item)

            Glide.with(context).apply {
                val requestOptions = RequestOptions()
                // One of three dark colours is picked on each bind, so neighbouring placeholders
                // can differ.
                requestOptions.placeholder(listOf(R.color.colorBlack, R.color.colorBlackTwo, R.color.colorBlackThree).randomElement())
                requestOptions.error(R.color.colorBlackTwo)
                applyDefaultRequestOptions(requestOptions)
            }.asBitmap()
                .load(item.urls?.regular)
                .into(itemView.ivImage)

            // The cell's proportions come from the item's width and height rather than from the
            // loaded bitmap.
            itemView.ivImage.setAspectRatioFromSize(item.width, item.height)
        }
    }

    fun createViewHolder(parent: ViewGroup): UnsplashViewHolder =
        UnsplashViewHolder(parent.inflateLayout(R.layout.layout_unsplash))

    interface ItemClickListener {
        fun onPaletteClick(view: View, unsplash: Unsplash, saved: Boolean)
    }
}
