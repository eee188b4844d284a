/*
 * Drives drag-to-reorder through ItemTouchHelper for a DoubleLayerAdapter list: any row that is
 * not a ParentNameViewHolder can be long-pressed and dragged, each move is passed to the adapter's
 * moveItem, and no row can be dropped onto a parent row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import org.jetbrains.annotations.NotNull;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    @NotNull
    private DoubleLayerAdapter adapter;

    public ItemMoveCallback(@NotNull DoubleLayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        // 15 is the sum of ItemTouchHelper's UP, DOWN, LEFT and RIGHT flags, so child rows drag in
        // any direction, while parent rows get no drag and no swipe.
        return !(viewHolder instanceof ParentNameViewHolder) ? makeMovementFlags(15, 0) : makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder,
            @NotNull RecyclerView.ViewHolder target) {
        // Called on each step of a drag with the current adapter positions; returning true accepts
        // the move.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean canDropOver(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder current, @NotNull RecyclerView.ViewHolder target) {
        // Used together with getMovementFlags, this keeps parent rows fixed both as dragged items
        // and as drop targets.
        return !(target instanceof ParentNameViewHolder);
    }
}
