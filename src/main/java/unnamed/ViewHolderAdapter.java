/*
 * Adapter contract for RecyclerView holders of type T: item count, per-position view type and id,
 * holder creation and binding, recycle hooks and a change notification.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface ViewHolderAdapter<T extends RecyclerView.ViewHolder> {
    int getItemCount();

    int getItemViewType(int position);

    long getItemId(int position);

    T createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(T holder, int position);

    void onViewRecycled(T holder);

    boolean onFailedToRecycle(T holder);

    void notifyDataChanged();
}
