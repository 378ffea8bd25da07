package io.palette.utility.extensions

import android.support.v7.widget.RecyclerView

/**
 * No op for when no scroll state listener is attached.
 */
private val defaultScrollStateListener: (RecyclerView?, Int) -> Unit = { _, _ -> }

/**
 * No op for when no scroll listener is attached.
 */
private val defaultScrollListener: (RecyclerView?, Int, Int) -> Unit = { _, _, _ -> }


/**
 * Adds a listener invoked when the RecyclerView is scrolled as well as when its scroll state is changed.
 */
fun RecyclerView.addScrollListener(onScrollStateChange: (RecyclerView?, Int) -> Unit = defaultScrollStateListener,
                                   onScroll: (RecyclerView?, Int, Int) -> Unit = defaultScrollListener) {
    // Every call adds one more listener, and none is removed here.
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // newState is one of the RecyclerView.SCROLL_STATE_* constants.
            onScrollStateChange.invoke(recyclerView, newState)
        }

        // dx and dy are pixel deltas since the last callback. They can both be 0 when the visible
        // range changes after a layout pass.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onScroll.invoke(recyclerView, dx, dy)
        }
    })
}
