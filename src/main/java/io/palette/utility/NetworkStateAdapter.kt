/*
 * Paged items are loaded through PagedListAdapter, and one extra row may follow them, controlled
 * by the shared networkState field. setNetworkState changes that field and sends the exact insert,
 * remove or change notice. getItemCount, getItemViewType and onBindViewHolder then use the same
 * field to send the last position to NetworkStateViewHolder. Subclasses supply item holders
 * through createItemViewHolder and override bindItem to fill them.
 */
package io.palette.utility

import android.arch.paging.PagedListAdapter
import android.content.Context
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import io.palette.R
import io.palette.data.models.Response
import io.palette.utility.extensions.inflateLayout
import io.palette.utility.extensions.setVisibleOrGone

/**
 * A paged list adapter that appends a row showing the network state
 * (loading, or error with a retry button) after the items of a non-empty list.
 */
abstract class NetworkStateAdapter<T>(
        val context: Context,
        val loadingTitleRes: Int,
        val errorTitleRes: Int,
        private val retryCallback: () -> Unit) :
        PagedListAdapter<T, NetworkStateAdapter<T>.PagingViewHolder>(object : DiffUtil.ItemCallback<T>() {
            /**
             * Both checks use equals, so an item whose fields change is seen as removed and
             * reinserted rather than updated in place.
             */
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                return oldItem == newItem
            }

        }) {

    // Ordinals of these entries serve as the RecyclerView view type ints.
    enum class ViewType {
        ITEM, NETWORK
    }

    // The last state given to setNetworkState; null or SUCCESS means no extra row is shown.
    private var networkState: Response<out T>? = null

    private fun isNetworkStateShown(): Boolean {
        return networkState != null && networkState?.status != Response.Status.SUCCESS
    }

    // The extra row is counted after the paged items, e.g. 20 items while loading gives 21.
    override fun getItemCount(): Int {
        return super.getItemCount() + if (isNetworkStateShown()) 1 else 0
    }

    abstract fun createItemViewHolder(parent: ViewGroup): PagingViewHolder

    // Unknown types fall back to an item holder.
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): PagingViewHolder {
        return when(type) {
            ViewType.ITEM.ordinal -> createItemViewHolder(parent)
            ViewType.NETWORK.ordinal -> NetworkStateViewHolder(parent.inflateLayout(R.layout.layout_network_state), retryCallback)
            else -> createItemViewHolder(parent)
        }
    }

    fun setNetworkState(newNetworkState: Response<out T>?) {
        // Ignored while no list is submitted or it is empty, so the state row never appears alone
        // and the old state is kept.
        if(currentList == null || currentList?.size == 0)
            return
        val previousState = this.networkState
        val hadExtraRow = isNetworkStateShown()
        this.networkState = newNetworkState
        val hasExtraRow = isNetworkStateShown()
        // The row appears or disappears at super.getItemCount(), the index just after the last
        // item, e.g. index 20 for 20 items.
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onBindViewHolder(holder: PagingViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when(itemViewType) {
            ViewType.ITEM.ordinal -> holder.bindItem(getItem(position)!!)
            ViewType.NETWORK.ordinal -> holder.bindNetworkState(networkState)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the final position is the network row, and only while a state is shown.
        val viewType = if (isNetworkStateShown() && position == itemCount - 1) {
            // the last row
            ViewType.NETWORK
        } else {
            ViewType.ITEM
        }

        return viewType.ordinal
    }

    inner class NetworkStateViewHolder(private val view: View, private val retryCallback: () -> Unit) : PagingViewHolder(view) {

        /**
         * The retry listener is attached once when the holder is created, not on each bind.
         */
        init {
            itemView.findViewById<Button>(R.id.btnRetry).setOnClickListener { retryCallback() }
        }

        /**
         * The button is shown only for ERROR and the progress bar only for LOADING; for other
         * statuses the message text is left as it was.
         */
        override fun bindNetworkState(networkState: Response<out T>?) {
            super.bindNetworkState(networkState)

            itemView.findViewById<Button>(R.id.btnRetry)
                    .setVisibleOrGone(networkState?.status == Response.Status.ERROR)
            itemView.findViewById<ProgressBar>(R.id.pbLoading)
                    .setVisibleOrGone(networkState?.status == Response.Status.LOADING)

            if(networkState?.status == Response.Status.LOADING)
                itemView.findViewById<TextView>(R.id.tvMessage).text = context.getString(loadingTitleRes)
            if(networkState?.status == Response.Status.ERROR)
                itemView.findViewById<TextView>(R.id.tvMessage).text = context.getString(errorTitleRes)
        }
    }

    // Base holder for both row kinds; the empty defaults let item holders ignore network state and
    // the network holder ignore items.
    abstract inner class PagingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bindItem(item: T) {
            // base class
        }
        open fun bindNetworkState(networkState: Response<out T>?) {
            // base class
        }
    }
}
