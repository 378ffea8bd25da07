/*
 * Shows a grid of Unsplash palettes fed by UnsplashViewModel. onViewCreated gets the view model,
 * builds the adapter and layout, then observes four LiveData streams: one for paged items, one for
 * paging network state, one for the initial load that drives screenState and the swipe spinner,
 * and one for the user's palettes. PreferenceStore.viewType is used both as the grid's span count
 * and as the menu icon state, and the menu toggles it between 1 and 2. Clicking a palette opens
 * DetailActivity with a shared-element transition. mAdapter and viewModel are set only in
 * onViewCreated, so the menu handlers depend on that having run.
 */
package io.palette.ui.unsplash

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import io.palette.R
import io.palette.data.models.Response
import io.palette.data.models.Unsplash
import io.palette.ui.base.BaseFragment
import io.palette.ui.detail.DetailActivity
import io.palette.utility.extensions.observe
import io.palette.utility.extensions.postDelayed
import io.palette.utility.extensions.viewModel
import io.palette.utility.prefs.PreferenceStore

import kotlinx.android.synthetic.main.fragment_unsplash.*

import javax.inject.Inject

class UnsplashFragment @Inject constructor() : BaseFragment(), UnsplashAdapter.ItemClickListener {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var preference: PreferenceStore

  private lateinit var viewModel: UnsplashViewModel
  private lateinit var mAdapter: UnsplashAdapter

  override fun onPaletteClick(
    view: View,
    unsplash: Unsplash,
    fromUserPalette: Boolean
  ) {
    // The transition name passed here must match the one on the target view in DetailActivity for
    // the shared-element animation to pair the image.
    startActivity(
      DetailActivity.newIntent(requireContext(), unsplash, fromUserPalette, true, false),
      ActivityOptionsCompat.makeSceneTransitionAnimation(
        requireActivity(),
        view,
        getString(R.string.transition_image_unsplash)
      ).toBundle()
    )
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater
  ) {
    inflater.inflate(
      R.menu.menu_unsplash,
      menu
    )

    // findItem returns null when the inflated menu has no such id, so the safe call skips setting
    // the icon. A viewType of 1 shows the agenda icon, and any other value shows the compact icon.
    val item = menu.findItem(R.id.action_staggered)
    item?.setIcon(
      ContextCompat.getDrawable(
        requireContext(),
        if (preference.viewType == 1) {
          R.drawable.ic_view_agenda_black_24dp
        } else {
          R.drawable.ic_view_compact_black_24dp
        }
      )
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
    // fragment.
    setHasOptionsMenu(true)
    return inflater.inflate(
      R.layout.fragment_unsplash,
      container,
      false
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_staggered -> {
        // Toggles the column count. For example, if viewType is 1, agenda is true, viewType
        // becomes 2 and the compact icon is shown. If viewType is 2, it becomes 1.
        val agenda = (preference.viewType == 1)

        preference.viewType = if (agenda) 2 else 1

        item.setIcon(
          ContextCompat.getDrawable(
            requireContext(),
            if (agenda) {
              R.drawable.ic_view_compact_black_24dp
            } else {
              R.drawable.ic_view_agenda_black_24dp
            }
          )
        )

        // A new layout manager is needed because the span count is fixed at construction.
        // refreshItems then rebinds the items under the new layout.
        rvUnsplash.layoutManager = StaggeredGridLayoutManager(
          preference.viewType,
          StaggeredGridLayoutManager.VERTICAL
        )

        mAdapter.refreshItems()

        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
      view,
      savedInstanceState
    )

    viewModel = viewModel(
      UnsplashViewModel::class.java,
      viewModelFactory
    )

    viewModel.loadUserPalettes()
    // The retry lambda lets the adapter's footer re-request a page that failed.
    mAdapter = UnsplashAdapter(requireContext(), this) { viewModel.retry() }

    // Set view layout manager
    rvUnsplash.layoutManager = StaggeredGridLayoutManager(
      preference.viewType,
      StaggeredGridLayoutManager.VERTICAL
    )
    rvUnsplash.adapter = mAdapter

    observe(viewModel.pagedPalettes) {
      mAdapter.submitList(it)
    }

    observe(viewModel.networkState) {
      mAdapter.setNetworkState(it)
    }

    observe(viewModel.initialLoad) {
      // A null response gives a null status, which matches no branch, so the screen is left as it
      // was.
      when (it?.status) {
        Response.Status.LOADING -> screenState.showLoading()

        Response.Status.SUCCESS -> {
          // The spinner is hidden after 200 ms. The safe call covers a view that was destroyed
          // before the delay ends.
          postDelayed(200L) {
            swipeRefresh?.isRefreshing = false
          }

          // When data is null, neither branch matches and the screen state does not change.
          when (it.data?.isEmpty()) {
            true -> screenState.showEmpty(
              R.drawable.ic_hourglass_empty_black_24dp,
              getString(R.string.unsplash_empty_title),
              getString(R.string.unsplash_empty_desc)
            )
            false -> screenState.showContent()
          }
        }

        Response.Status.ERROR -> {
          postDelayed(200L) {
            swipeRefresh?.isRefreshing = false
          }

          screenState.showError(
            R.drawable.ic_error_outline_black_24dp,
            getString(R.string.unsplash_error_title),
            getString(R.string.unsplash_error_desc),
            getString(R.string.unsplash_error_retry),
            View.OnClickListener {
              viewModel.retry()
            }
          )
        }
      }
    }

    observe(viewModel.userPalettesResult) {
      // Only a successful result with non-null data replaces the adapter's items, so loading and
      // error results keep the old list.
      if (it != null && it.data != null && it.status == Response.Status.SUCCESS) {
        mAdapter.items = it.data
      }
    }

    swipeRefresh.setOnRefreshListener {
      // Pull-to-refresh calls refresh and then retry, in that order.
      viewModel.refresh()
      viewModel.retry()
    }
  }

  companion object {

    fun newInstance(): UnsplashFragment {
      return UnsplashFragment()
    }
  }
}
