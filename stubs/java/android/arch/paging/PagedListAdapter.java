/*
 * Replacement (stubs/) for the paging library's PagedListAdapter: shows a PagedList, diffing a new
 * list against the old one with the given ItemCallback, and asks for more as rows are read.
 */
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> list;
    /**
     * Each list event becomes an inserted range here; the library also forwards changed and
     * removed ranges.
     */
    private final PagedList.Callback insertCallback = this::notifyItemRangeInserted;

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(PagedList<T> newList) {
        if (newList == list) return;
        PagedList<T> oldList = list;
        if (oldList != null) oldList.removeCallback(insertCallback);
        list = newList;
        if (newList != null) newList.addCallback(insertCallback);
        List<T> before = oldList == null ? java.util.Collections.<T>emptyList() : oldList.snapshot();
        List<T> after = newList == null ? java.util.Collections.<T>emptyList() : newList.snapshot();
        // The library diffs on a background thread; here the diff runs and is dispatched on the
        // caller's thread.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return before.size();
            }

            @Override
            public int getNewListSize() {
                return after.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areItemsTheSame(before.get(oldPosition), after.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return diffCallback.areContentsTheSame(before.get(oldPosition), after.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public PagedList<T> getCurrentList() {
        return list;
    }

    protected T getItem(int position) {
        list.loadAround(position);
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
