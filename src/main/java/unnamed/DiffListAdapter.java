/*
 * Bases a RecyclerView adapter on AsyncListDiffer. A submitted list is diffed against the current
 * one off the main thread using the supplied item callback. The resulting inserts, removals, moves
 * and changes are then dispatched to this adapter. Subclasses add view holder creation and
 * binding, and read rows through getItem.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.recyclerview.extensions.AsyncDifferConfig;
import android.support.v7.recyclerview.extensions.AsyncListDiffer;
import android.support.v7.util.AdapterListUpdateCallback;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class DiffListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final AsyncListDiffer<T> differ;

    protected DiffListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        differ = new AsyncListDiffer<>(
                new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(diffCallback).build()
        );
    }

    protected T getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    /**
     * Passing null clears the list. The current list, and so getItemCount, changes only once the
     * diff has finished.
     */
    public void submitList(@Nullable List<T> list) {
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
