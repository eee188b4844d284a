/*
 * A LinearLayout that shows a list of named items from HasItemId in a RecyclerView and lets the
 * user reorder them by dragging, plus a sort button. Touching a row starts an ItemTouchHelper
 * drag. Each onMove swaps entries in the backing list one step at a time toward the target. When
 * the drag ends, clearView reports the dragged item's id and its new 1-based rank to the
 * OnSortListener. The adapter keeps the list passed to setData by reference, so dragging reorders
 * that same list in place.
 */
package com.sankuai.ngboss.ui.sort;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.HasItemId;
import unnamed.IdRes4;
import android.support.v7.widget.helper.ItemTouchHelper;
import unnamed.LayoutRes2;
import unnamed.SortViewBinding;

public class NGSortView extends LinearLayout {
    private OnSortListener onSortListener;
    private SortViewBinding binding;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Set on every onMove and cleared in clearView, so it is non-null only after the current drag
     * has actually moved a row; a touch with no move reports nothing.
     */
    private HasItemId selectedItem;
    private SortAdapter adapter = new SortAdapter();

    public NGSortView(Context context) {
        this(context, null);
    }

    public NGSortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NGSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = SortViewBinding.inflate(LayoutInflater.from(context), this, true);
        initRecyclerView();
    }

    // region 业务实现
    private void initRecyclerView() {
        binding.sortList.setItemAnimator(null);
        binding.sortList.setHasFixedSize(true);
        binding.sortList.setAdapter(adapter);
        // Drag flags 3 are ItemTouchHelper.UP (1) plus DOWN (2), so rows move vertically only;
        // swipe flags 0 turn swiping off.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(3, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // A drag can start only from the touch listener in ItemViewHolder.
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Within one drag the dragged row is always viewHolder, so this captures the same
                // item on each step, before its position changes.
                selectedItem = adapter.getItem(from);
                adapter.notifyItemMoved(from, to);
                // Adjacent swaps act like a remove and insert. For example, moving from 1 to 3
                // swaps (1,2) and then (2,3): the item at 1 ends at 3, and the items at 2 and 3
                // each shift up by one.
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        adapter.swapItems(i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        adapter.swapItems(i, i - 1);
                    }
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // no-op
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (selectedItem != null && onSortListener != null) {
                    // Adapter positions start at 0, so the +1 makes a rank in which the top row is
                    // 1.
                    onSortListener.onSortChanged(selectedItem.getItemId(), viewHolder.getAdapterPosition() + 1);
                }
                // Clearing it means a later touch that does not move a row sends no stale report.
                selectedItem = null;
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.sortList);

        binding.sortButton.setOnClickListener(v -> onSortButtonClicked(v));
    }

    private void onSortButtonClicked(View v) {
        // Taps that ClickGuard reports as coming too fast are dropped.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (onSortListener != null) {
            onSortListener.onSortTapped();
        }
    }

    public SortViewBinding getBinding() {
        return binding;
    }
    // endregion

    // region 公开调用
    public void setOnSortListener(OnSortListener onSortListener) {
        this.onSortListener = onSortListener;
    }

    /**
     * The adapter stores this list by reference rather than copying it, so drags reorder the
     * caller's list.
     */
    public void setData(List<? extends HasItemId> menuSortItems) {
        adapter.setItems(menuSortItems);
        adapter.notifyDataSetChanged();
    }

    // endregion

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(IdRes4.ng_tv_name);
            // The row is its own drag handle: a touch starts the drag, since a long press does not.
            itemView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startDrag(this);
                }
                // Returning false leaves the touch unconsumed, so the row's other handling still
                // receives it.
                return false;
            });
        }

        private void bindItem(HasItemId item) {
            // A null entry leaves whatever text the row already shows.
            if (item == null) {
                return;
            }
            nameView.setText(item.getItemName());
        }
    }

    public class SortAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private List<? extends HasItemId> items;

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutRes2.ng_sort_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.bindItem(items.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can be attached before setData is
            // called.
            return items == null ? 0 : items.size();
        }

        public void setItems(List<? extends HasItemId> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public HasItemId getItem(int position) {
            // Positions outside the list, such as -1, give null instead of throwing.
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        public void swapItems(int from, int to) {
            // Calls with a null list or with either index out of range are ignored and leave the
            // list unchanged.
            if (items == null) {
                return;
            }
            if (from < 0 || from >= items.size()) {
                return;
            }
            if (to < 0 || to >= items.size()) {
                return;
            }
            Collections.swap(items, from, to);
        }
    }

    public interface OnSortListener {
        void onSortTapped();

        /**
         * rank starts at 1 for the top row.
         */
        void onSortChanged(String id, int rank);
    }
}
