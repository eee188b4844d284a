/*
 * Binds each DishSideTO row of the side list with its name text, its price text and a delete icon.
 * A tap on the icon resolves the row's current adapter position to its item and reports that item
 * through OnSideDeleteListener. SetSideFragment routes the report to the view model's removeSide.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import me.drakeet.multitype.ItemViewBinder;
import unnamed.DishMenuBatchSetSideItemBinding;

public class SideItemAdapter extends ItemViewBinder {


    private OnSideDeleteListener deleteListener;
    private boolean showDelete = true;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem(((SideItemViewHolder) holder), (DishSideTO) item);
    }

    protected SideItemViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ng_dish_menu_batch_set_side_item_layout, parent,
            false);
        return new SideItemViewHolder(view);
    }

    class SideItemViewHolder extends RecyclerView.ViewHolder {
        DishMenuBatchSetSideItemBinding binding;

        SideItemViewHolder(View view) {
            super(view);
            binding = DishMenuBatchSetSideItemBinding.inflate(view);
            binding.menuImage.setOnClickListener(v -> onDeleteClick(v));
        }

        private void onDeleteClick(View v) {
            // The position is looked up at click time, not captured at bind, because rows shift as
            // items are removed. NO_POSITION, which is returned while the row is detached or
            // waiting for layout, is skipped.
            final int adapterPosition = getAdapterPosition();
            if (deleteListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                // The item is read from the adapter's own items list, so it matches what the row
                // shows after the last notifyDataSetChanged.
                deleteListener.onDeleteClick((DishSideTO) getAdapter().getItems().get(adapterPosition));
            }
        }

        public void bind(DishSideTO DishSideTO) {
            binding.titleView.setText(DishSideTO.getItemName());
            binding.subtitleView.setText(DishSideTO.getPriceStr());
            // INVISIBLE keeps the icon's space, so the titles stay aligned whether or not deletion
            // is offered.
            binding.menuImage.setVisibility(showDelete ? View.VISIBLE : View.INVISIBLE);
        }

    }

    protected void bindItem(SideItemViewHolder holder, DishSideTO DishSideTO) {
        holder.bind(DishSideTO);
    }


    public void setDeleteListener(OnSideDeleteListener l) {
        this.deleteListener = l;
    }

    public interface OnSideDeleteListener {
        void onDeleteClick(DishSideTO side);
    }

    /**
     * This value is read in bind, so only rows bound after the call reflect it.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
