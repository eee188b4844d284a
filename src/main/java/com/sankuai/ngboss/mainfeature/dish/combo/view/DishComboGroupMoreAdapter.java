/*
 * Renders a row that toggles a combo group between showing and hiding extra entries in a multitype
 * RecyclerView list. Each holder wraps the row's data binding. A tap on the name text flips the
 * item's showMore flag, swaps the label between the show and hide strings, toggles the checkable
 * image, and then hands the item to the callback set through setMoreClickListener.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupMoreVO;

import unnamed.DishComboGroupMoreItemBinding;
import unnamed.ItemSelectCallback;
import unnamed.LayoutRes4;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;

public class DishComboGroupMoreAdapter extends ItemViewBinder<DishComboGroupMoreVO, DishComboGroupMoreAdapter.DishComboGroupMoreViewHolder> {
    /**
     * While this is null, taps on the name text do nothing at all, including the flag and label
     * toggle.
     */
    private ItemSelectCallback<DishComboGroupMoreVO> moreClickListener;

    public DishComboGroupMoreAdapter() {
    }

    @Override
    @NonNull
    protected DishComboGroupMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = layoutInflater.inflate(LayoutRes4.ng_dish_combo_group_more_item, parent, false);
        return new DishComboGroupMoreViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull DishComboGroupMoreViewHolder holder, @NonNull DishComboGroupMoreVO item) {
        holder.bind(item);
    }

    class DishComboGroupMoreViewHolder extends RecyclerView.ViewHolder {
        private DishComboGroupMoreItemBinding binding;

        DishComboGroupMoreViewHolder(View itemView) {
            super(itemView);
            this.binding = DishComboGroupMoreItemBinding.bind(itemView);

            // The listener is attached once per holder and reads the item through
            // binding.getItem() at tap time, so it acts on whichever item the holder is currently
            // bound to.
            binding.nameText.setOnClickListener(v -> onMoreClicked(v));
        }

        private void onMoreClicked(View view) {
            if (moreClickListener != null) {
                DishComboGroupMoreVO item = binding.getItem();
                // The label follows the new flag: if showMore goes from false to true, the
                // hide-more string is shown.
                item.setShowMore(!item.isShowMore());
                binding.nameText.setText(item.isShowMore() ? ResourceUtils.getString(StringRes3.ng_dish_combo_group_hide_more) : ResourceUtils.getString(StringRes3.ng_dish_combo_group_show_more));
                // The check state is flipped on its own rather than set from showMore, so it
                // tracks the flag only if both started in step.
                binding.checkableImage.setChecked(!binding.checkableImage.isChecked());

                // Called after the item and views change, so the callback sees the new showMore
                // value.
                moreClickListener.onItemSelected(item);
            }
        }

        public void bind(DishComboGroupMoreVO item) {
            binding.setItem(item);
            // Applies the item immediately so a recycled row does not briefly show the previous
            // item's values.
            binding.executePendingBindings();
        }
    }

    void setMoreClickListener(ItemSelectCallback<DishComboGroupMoreVO> listener) {
        moreClickListener = listener;
    }
}
