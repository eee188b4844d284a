/*
 * Lists the data of a SelectState in a vertical RecyclerView, with one inflated row per item and a
 * check box showing whether the item is selected. A row click passes through three gates in order:
 * low-version interception, non-selectable items and disabled items. Each gate reports to the
 * ItemClickListener and stops; only a click that passes all three toggles the state and redraws
 * the affected rows. The list stays empty until setSelectState is called. Changes to the state or
 * to the permission flag appear only after rows rebind, for example through refreshData.
 */
package com.sankuai.ngboss.ui.select;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DrawableRes2;
import unnamed.IdRes4;
import com.sankuai.ngboss.widgets.databinding.SelectItemBinding;
import unnamed.LayoutRes2;
import unnamed.SelectState;

public class NGSelectView extends LinearLayout {

    private RecyclerView recyclerView;
    private SelectAdapter adapter = new SelectAdapter();
    private ItemClickListener itemClickListener;
    /**
     * Only bindItem writes this, setting it to the index of the latest bound row whose item is
     * selected; nothing clears it.
     */
    public int selectedIndex;
    private SelectState<SelectItem> selectModel;
    /**
     * Starts as true and is read on every bind, so a change shows after the next refreshData.
     */
    private boolean hasPermission = true;
    public NGSelectView(Context context) {
        this(context, null);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public NGSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NGSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        // With no item animator, notifyItemChanged redraws a row without a change animation.
        recyclerView.setItemAnimator(null);
        addView(recyclerView, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        initRecyclerView();
    }

    public void setEditAble(boolean editAble) {
    }

    class SelectAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(LayoutRes2.ng_select_item, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while no state is set or its data is null, so onBindViewHolder
            // never reads a missing list.
            if (selectModel == null) {
                return 0;
            }
            return selectModel.getData() != null ? selectModel.getData().size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.bindItem(selectModel.getData().get(position), position);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private SelectItemBinding binding;
        private View rootView;

        private ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            binding = SelectItemBinding.bind(itemView);
        }

        private void handleSelectClick(SelectItem item, View v) {
            // The getAdapterPosition() >= 0 checks skip rows that have no position (-1), such as
            // rows being removed. Without a listener, the first two gates are skipped and the
            // click goes on to the enable check.
            if (item.isLowVersion() && itemClickListener!=null && !itemClickListener.isInterceptEnabled() && getAdapterPosition() >= 0) {
                itemClickListener.onItemBlocked(getAdapterPosition());
                return;
            }
            // A non-selectable item that is already selected gets through this gate, so a click on
            // it still reaches toggle.
            if (!item.canSelect() && !selectModel.isSelected(item) && itemClickListener != null && getAdapterPosition() >= 0) {
                itemClickListener.onItemBlocked(getAdapterPosition());
                return;
            }
            // A disabled item always stops here; it is reported only when a listener exists and
            // the position is valid.
            if (!item.enable()) {
                if (itemClickListener != null && getAdapterPosition() >= 0) {
                    itemClickListener.onItemDisabledClick(getAdapterPosition());
                }
                return;
            }
            selectModel.toggle(item);
            // Redraws both the row last bound as selected and the clicked row. For example, with
            // the earlier selection at row 2 and a click on row 5, both rebind, and row 5's bind
            // sets selectedIndex to 5 if it is now selected.
            adapter.notifyItemChanged(selectedIndex);
            adapter.notifyItemChanged(getAdapterPosition());
            if (itemClickListener != null && getAdapterPosition() >= 0) {
                itemClickListener.onItemSelected(getAdapterPosition());
            }
        }

        private void bindItem(SelectItem item, int index) {
            binding.setItem(item);
            final boolean checked = selectModel.isSelected(item);
            if (checked) {
                selectedIndex = index;
            }
            binding.cb.setChecked(checked);
            binding.cb.setEnabled(item.enable());
            // The single or multi drawable is set first; in single-select mode without permission,
            // the branch below replaces it with a disabled drawable.
            binding.cb.setCheckModel(!selectModel.isMultiSelect());
            if(!selectModel.isMultiSelect()){
                if(!hasPermission){
                    if(checked){
                        binding.cb.setButtonDrawable(rootView.getContext().getDrawable(DrawableRes2.ng_mutl_checkbox_disable));
                    }else{
                        binding.cb.setButtonDrawable(rootView.getContext().getDrawable(DrawableRes2.ng_mutl_checkbox_disable_unchecked));
                    }
                }else {
                    binding.cb.setCheckModel(!selectModel.isMultiSelect());
                }
            }
            // Without permission, the click and tag listeners are removed during this bind.
            if (hasPermission) {
                // A new listener is set on each bind and captures the current item, so a recycled
                // row acts on the item it now shows.
                itemView.setOnClickListener(v -> {
                    handleSelectClick(item, v);
                });
                // The tag listener captures the position read at bind time, while the row click
                // reads the position when the click happens.
                bindVersionTag(itemView, getAdapterPosition());
            } else {
                // Both listeners are cleared because a recycled row may still carry those set when
                // it was last bound with permission.
                itemView.setOnClickListener(null);
                TextView tvTag = itemView.findViewById(IdRes4.ng_version_tag);
                if (tvTag != null) {
                    tvTag.setOnClickListener(null);
                }
            }
            // Applies the item binding right away, so the row is up to date before it is drawn.
            binding.executePendingBindings();
        }
    }

    private void bindVersionTag(View itemView, int adapterPosition) {
        // Rows whose layout has no version tag view get no tag listener.
        TextView tvTag = itemView.findViewById(IdRes4.ng_version_tag);
        if (tvTag == null) {
            return;
        }
        tvTag.setOnClickListener(v -> dispatchItemClick(adapterPosition, v));
    }
    /**
     * Reports onItemBlocked only when the listener intercepts; in every other case a tag click
     * does nothing here.
     */
    private void dispatchItemClick(int adapterPosition, View v) {
        if (itemClickListener != null) {
            if (itemClickListener.isInterceptEnabled()) {
                itemClickListener.onItemBlocked(adapterPosition);
                return;
            }
        }
    }
    /**
     * The raw SelectState is stored as SelectState<SelectItem> without any check. Nothing is
     * redrawn, so call refreshData afterwards.
     */
    public void setSelectState(@NonNull SelectState selectItemSelectState) {
        this.selectModel = selectItemSelectState;
    }

    public void setHasPermission(boolean hasPermission){
        this.hasPermission = hasPermission;
    }

    public void refreshData() {
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Positions are adapter positions. isInterceptEnabled is asked both when a low-version row is
     * clicked (which blocks when it returns false) and when a version tag is clicked (which blocks
     * when it returns true).
     */
    public interface ItemClickListener {
        /**
         * 选中状态切换后回调
         *
         * @param position
         */
        void onItemSelected(int position);

        /**
         * 禁用  不可选中 点击
         */
        void onItemDisabledClick(int position);


        /**
         * 该项被拦截，不能选中
         */
        void onItemBlocked(int position);

        /**
         * 是否拦截版本标签的点击
         */
        boolean isInterceptEnabled();

    }
}
