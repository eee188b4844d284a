// Stand-in for android.arch.paging.PagedListAdapter (the paging library, not served here): a
// RecyclerView adapter over the current PagedList; reading an item lets the list fetch the next
// page, and pages that arrive are shown as inserted rows.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private PagedList<T> currentList;

    private final PagedList.Callback listCallback = new PagedList.Callback() {
        @Override
        public void onInserted(int position, int count) {
            // Rows shown before the first page (such as a footer) make a first insert a full change.
            if (currentList != null && currentList.size() == count) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(position, count);
            }
        }
    };

    /**
     * diffCallback tells items apart; here a new list replaces the old one whole, so it is not read.
     */
    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
    }

    /**
     * Shows pagedList in place of the current list (null clears it).
     */
    public void submitList(PagedList<T> pagedList) {
        if (pagedList == currentList) {
            return;
        }
        if (currentList != null) {
            currentList.removeCallback(listCallback);
        }
        currentList = pagedList;
        if (pagedList != null) {
            pagedList.addCallback(listCallback);
        }
        notifyDataSetChanged();
    }

    /**
     * The list shown now, or null.
     */
    public PagedList<T> getCurrentList() {
        return currentList;
    }

    /**
     * The item at position (null outside the loaded items); reading it may fetch the next page.
     */
    protected T getItem(int position) {
        if (currentList == null || position < 0 || position >= currentList.size()) {
            return null;
        }
        currentList.loadAround(position);
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }
}
