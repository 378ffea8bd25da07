/*
 * Tests the network-state row that UnsplashAdapter adds after its items: the item count, view
 * types, change events, and how the row binds loading, error and retry. threePhotos builds a
 * PagedList of a, b and c from an in-memory ItemKeyedDataSource whose later pages are empty, so
 * the list ends at three. The retry lambda given to the adapter counts its calls in `retried`.
 */
package io.palette.utility

import android.arch.paging.DataSource
import android.arch.paging.ItemKeyedDataSource
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import io.palette.R
import io.palette.data.models.Response
import io.palette.data.models.Unsplash
import io.palette.ui.unsplash.UnsplashAdapter
import io.palette.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkStateAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private var retried = 0
    /**
     * The trailing lambda is the adapter's retry action; the palette click listener does nothing.
     */
    private val adapter = UnsplashAdapter(context, object : UnsplashAdapter.ItemClickListener {
        override fun onPaletteClick(view: View, unsplash: Unsplash, saved: Boolean) {}
    }) { retried++ }
    private val changes = mutableListOf<String>()

    private fun threePhotos(): PagedList<Unsplash> {
        val live = LivePagedListBuilder(object : DataSource.Factory<Long, Unsplash>() {
            override fun create() = object : ItemKeyedDataSource<Long, Unsplash>() {
                // The key is only passed to loadAfter, which ignores it.
                override fun getKey(item: Unsplash) = item.width
                override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Unsplash>) =
                        callback.onResult(listOf(Unsplash(id = "a"), Unsplash(id = "b"), Unsplash(id = "c")))
                // An empty page marks the list's end, so no further loads are asked for.
                override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Unsplash>) = callback.onResult(emptyList())
                override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Unsplash>) {}
            }
        }, PagedList.Config.Builder().setPageSize(10).build()).build()
        // The LiveData builds its first list only once it becomes active; without an observer its
        // value stays null.
        live.observeForever { }
        waitUntil { live.value?.size == 3 }
        return live.value!!
    }

    @Test
    fun theStateRowFollowsTheItemsOfANonEmptyListOnly() {
        adapter.setNetworkState(Response.loading())
        // With no list submitted, a loading state adds no row.
        assertEquals(0, adapter.itemCount)

        adapter.submitList(threePhotos())
        // Registered after submitList, so only the state-row events are recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { changes += "inserted $start" }
            override fun onItemRangeRemoved(start: Int, count: Int) { changes += "removed $start" }
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { changes += "changed $start" }
        })
        // Trace: loading inserts the row at 3, error changes it, and the second error changes it
        // again.
        adapter.setNetworkState(Response.loading())
        adapter.setNetworkState(Response.error(Throwable()))
        adapter.setNetworkState(Response.error(Throwable()))
        // Three items plus the state row; the row takes the last position, 3.
        assertEquals(4, adapter.itemCount)
        assertEquals(NetworkStateAdapter.ViewType.NETWORK.ordinal, adapter.getItemViewType(3))
        assertEquals(NetworkStateAdapter.ViewType.ITEM.ordinal, adapter.getItemViewType(2))

        // Success removes the row, so the count falls back to the three items.
        adapter.setNetworkState(Response.success())
        assertEquals(3, adapter.itemCount)
        assertEquals(listOf("inserted 3", "changed 3", "changed 3", "removed 3"), changes)
    }

    @Test
    fun theStateRowShowsLoadingOrErrorWithRetry() {
        adapter.submitList(threePhotos())
        adapter.setNetworkState(Response.error(Throwable()))
        // A FrameLayout serves only as the parent for inflating the NETWORK row.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), NetworkStateAdapter.ViewType.NETWORK.ordinal)
        // Position 3 is the state row, so this binds the current error state.
        adapter.onBindViewHolder(holder, 3)
        val retry = holder.itemView.findViewById<Button>(R.id.btnRetry)
        assertTrue(retry.visibility == View.VISIBLE && holder.itemView.findViewById<View>(R.id.pbLoading).visibility == View.GONE)
        assertEquals(context.getString(R.string.unsplash_error_loading), holder.itemView.findViewById<TextView>(R.id.tvMessage).text)
        // The button runs the adapter's retry lambda once.
        retry.performClick()
        assertEquals(1, retried)

        adapter.setNetworkState(Response.loading())
        // Rebinding the same holder in the loading state must swap the visibility of the retry
        // button and the progress bar and change the message.
        adapter.onBindViewHolder(holder, 3)
        assertTrue(retry.visibility == View.GONE && holder.itemView.findViewById<View>(R.id.pbLoading).visibility == View.VISIBLE)
        assertEquals(context.getString(R.string.unsplash_loading), holder.itemView.findViewById<TextView>(R.id.tvMessage).text)
    }
}
