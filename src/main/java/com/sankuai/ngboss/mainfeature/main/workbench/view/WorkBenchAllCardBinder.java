/*
 * Binds each Category as a card that shows its name above a non-scrolling four-column grid of its
 * Element items. Each card's ViewHolder owns a MultiTypeAdapter for Element and a DiffCallback
 * around that adapter. All the inner grids share one RecycledViewPool, so element views can move
 * between cards. onBindViewHolder sets the name and passes the category's elements to submitList,
 * which diffs them against what the adapter shows and dispatches only the changes.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;
import com.sankuai.ngboss.mainfeature.main.workbench.model.Category;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CategoryUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DiffUtilHelper;
import unnamed.ElementBinder;
import unnamed.BaseView;
import unnamed.ItemWorkBenchAllCardBinding;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class WorkBenchAllCardBinder extends BaseItemViewBinder<Category, WorkBenchAllCardBinder.ViewHolder> {

    /**
     * Owned by this binder, so only the cards this binder creates share the pool.
     */
    @NotNull
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    public WorkBenchAllCardBinder(@NotNull BaseView hostView) {
        super(hostView);
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull Category item) {
        holder.getBinding().tvName.setText(item.getName());
        // When a holder is rebound to another category, the new elements are diffed against the
        // ones left from the previous category.
        holder.getDiffCallback().submitList(CategoryUtils.getElements(item));
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        ItemWorkBenchAllCardBinding binding = ItemWorkBenchAllCardBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final ItemWorkBenchAllCardBinding binding;

        @NotNull
        private MultiTypeAdapter adapter;

        @NotNull
        private final DiffCallback diffCallback;

        public ViewHolder(@NotNull ItemWorkBenchAllCardBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            MultiTypeAdapter mAdapter = new MultiTypeAdapter();
            mAdapter.register(Element.class, new ElementBinder(WorkBenchAllCardBinder.this.getHostView()));
            this.adapter = mAdapter;
            this.diffCallback = new DiffCallback(this.adapter);
            int bottomSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.ng_px40);
            RecyclerView recyclerView = mBinding.rvElements;
            recyclerView.setHasFixedSize(true);
            recyclerView.setRecycledViewPool(WorkBenchAllCardBinder.this.recycledViewPool);
            // Without an item animator, changes dispatched by the diff appear at once.
            recyclerView.setItemAnimator(null);
            recyclerView.setNestedScrollingEnabled(false);
            Context context = recyclerView.getContext();
            // Turning off vertical scrolling, together with nested scrolling, means the grid never
            // scrolls on its own; the outer list scrolls the cards.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setSpanCount(4);
            // Eight cached views are two full rows of the four-column grid.
            recyclerView.setItemViewCacheSize(8);
            recyclerView.setLayoutManager(layoutManager);
            // Puts ng_px40 below every element, including those in the last row.
            recyclerView.addItemDecoration(new ItemSpacingDecoration(bottomSpacing));
            recyclerView.setAdapter(this.adapter);
        }

        @NotNull
        public final DiffCallback getDiffCallback() {
            return this.diffCallback;
        }

        @NotNull
        public final ItemWorkBenchAllCardBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Diff callback between the adapter's current items, the old list, and the list given to
     * submitList, the new list.
     */
    public static final class DiffCallback extends DiffUtilHelper.Callback {

        @NotNull
        private final MultiTypeAdapter adapter;

        @Nullable
        private List<?> items;

        public DiffCallback(@NotNull MultiTypeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getNewListSize() {
            List<?> list = this.items;
            return list != null ? list.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return this.adapter.getItemCount();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = CollectionUtils.getOrNull(this.adapter.getItems(), oldItemPosition);
            List<?> list = this.items;
            Object newItem = list != null ? CollectionUtils.getOrNull(list, newItemPosition) : null;
            // An old or new item that is missing or null counts as changed; otherwise equals
            // decides.
            return (oldItem == null || newItem == null) ? false : oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = CollectionUtils.getOrNull(this.adapter.getItems(), oldItemPosition);
            List<?> list = this.items;
            Object newItem = list != null ? CollectionUtils.getOrNull(list, newItemPosition) : null;
            // Items count as the same when they share a class, so two Elements always match and
            // any difference between them is left to areContentsTheSame.
            return (oldItem == null || newItem == null) ? false : oldItem.getClass().equals(newItem.getClass());
        }

        @UiThread
        public final void submitList(@NotNull List<?> newList) {
            this.items = newList;
            DiffUtilHelper.DiffResult diffResult = DiffUtilHelper.calculateDiff(this);
            this.adapter.setItems(newList);
            diffResult.dispatchUpdatesTo(this.adapter);
        }
    }
}
