package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.combo;

import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuComboSelectViewModel;

import unnamed.DishMenuSelectAdapter;
import unnamed.DishMenuSelectItemBinder;

/**
 * Dish rows of the combo select page: each selectable row carries a count stepper instead of a
 * check box. A count above 0 selects the dish in the menu adapter, 0 unselects it, and each count
 * is kept in the view model by the dish's id, so the page can restore it after a reload.
 */
public class DishComboAdapter extends DishMenuSelectItemBinder {

    private final DishMenuSelectAdapter presenter;
    private final DishMenuComboSelectViewModel viewModel;

    public DishComboAdapter(@NonNull DishMenuSelectAdapter presenter, @NonNull DishCombineQuery rules,
                            @NonNull DishMenuComboSelectViewModel viewModel) {
        super(presenter, rules);
        this.presenter = presenter;
        this.viewModel = viewModel;
    }

    /**
     * The id the dish is selected and counted by (the same rule as the menu adapter's ids).
     */
    public Long resolveSkuId(@NonNull DishItemVO dish) {
        return getItemId(dish);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull DishItemVO dishItem) {
        super.bindItem(holder, dishItem);
        if (!isSelectable(holder.getAdapterPosition())) {
            return;
        }
        holder.binding.checkBox.setVisibility(View.GONE);
        holder.binding.countView.setVisibility(View.GONE);
        holder.binding.addSubNumberLayout.setVisibility(View.VISIBLE);
        // Cleared first so the bound count does not reach a listener of an earlier bind.
        holder.binding.addSubNumberLayout.setOnValueChangeListener(null);
        holder.binding.addSubNumberLayout.setValue(dishItem.getSelectCount());
        holder.binding.addSubNumberLayout.setOnValueChangeListener(() -> onCountChanged(holder, dishItem));
        holder.binding.addSubNumberLayout.setOnAvaliableCheckListener(() -> canAdd(holder));
        // Counts change only through the stepper.
        holder.itemView.setOnClickListener(null);
    }

    private void onCountChanged(@NonNull ViewHolder holder, @NonNull DishItemVO dishItem) {
        int count = holder.binding.addSubNumberLayout.getValue();
        dishItem.setSelectCount(count);
        Long id = resolveSkuId(dishItem);
        presenter.setItemSelected(id, count > 0);
        viewModel.updateSelectCount(id, count);
        viewModel.setSelectedCount(presenter.getSelectedIds().size());
    }

    private boolean canAdd(@NonNull ViewHolder holder) {
        // A row at 0 cannot start once the limit of selected dishes is reached; counted rows can
        // still grow.
        if (presenter.getSelectedIds().size() >= presenter.getMaxSelectCount()
                && holder.binding.addSubNumberLayout.getValue() == 0) {
            presenter.showMessage(presenter.getSelectFailMessage());
            return false;
        }
        return true;
    }
}
