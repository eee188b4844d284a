/*
 * Forwards each list-update event one-to-one to the matching notifyItem call on the wrapped
 * adapter, so RecyclerView updates only the affected rows.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public final class RecyclerViewUpdateCallback implements ListUpdateListener {
    @NonNull
    private final RecyclerView.Adapter adapter;

    public RecyclerViewUpdateCallback(@NonNull RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        this.adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        this.adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // The payload goes through unchanged; a null payload makes RecyclerView fully rebind those
        // rows.
        this.adapter.notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // A move covers exactly one item, so no count is passed.
        this.adapter.notifyItemMoved(fromPosition, toPosition);
    }
}
