/*
 * Binds a dish row as a checkbox that toggles the row's key in the shared selection set. Rows are
 * enabled according to the operation key: for batch delete only dishes that can be deleted,
 * otherwise dishes that are selectable for the query and carry the permission. Each click re-reads
 * the row by its current position, applies the cap, and reports the result to the listener.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselectsearch;

import android.view.View;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishIdHelper;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

/**
 * 单品和规格商品 item
 */
public class CheckableDishSelectBinder extends BaseDishSelectBinder {

    public CheckableDishSelectBinder(DishCombineQuery dishModel,
            int maxSelectCount,
            String maxSelectCountText,
            DishSearchFragment toaster) {
        super(dishModel, maxSelectCount, maxSelectCountText, toaster);

    }

    @Override
    protected void bindItem(DishViewHolder holder, DishItemVO item) {
        super.bindItem(holder, item);

        holder.binding.extraView.setVisibility(View.GONE);
        holder.binding.checkBox.setChecked(isSelected(item));
        // Checked and enabled state are set on every bind because holders are recycled and keep
        // the previous row's state.
        holder.binding.checkBox.setEnabled(isEnabledAt(holder.getAdapterPosition()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DishItemVO currentItem = getItemAt(holder.getAdapterPosition());
                if (currentItem == null) {
                    return;
                }
                if (!isEnabledAt(holder.getAdapterPosition())) {//检查权限
                    return;
                }
                long itemKey = getItemKey(currentItem);
                // The checkbox, not selectedIds, is read as the current state; this relies on bind
                // having synced the two.
                if (holder.binding.checkBox.isChecked()) {
                    holder.binding.checkBox.setChecked(false);
                    selectedIds.remove(itemKey);
                } else {
                    // Example: with a cap of 3 and 3 keys selected, a click on an unchecked row
                    // only shows the toast, and the listener still fires with false.
                    if (selectedIds.size() < maxSelectCount) {
                        holder.binding.checkBox.setChecked(true);
                        selectedIds.add(itemKey);
                    } else {
                        toaster.showToast(getMaxSelectMessage());
                    }
                }

                if (listener != null) {
                    listener.OnDishChange(currentItem, selectedIds.contains(itemKey));

                }

            }
        });
    }

    @Override
    public boolean isEnabledAt(int adapterPosition) {
        DishItemVO item = getItemAt(adapterPosition);
        if (item == null) {
            return false;
        }

        // Batch delete skips the permission and selectability checks and uses canDelete alone.
        if (StringUtils.isNotEmpty((CharSequence) operationKey) && operationKey.equals(BatchPermission.BATCH_DELETE.getKey())) {
            return item.canDelete();
        }

        return DishIdHelper.INSTANCE.isSelectable(item, dishModel)
                && item.hasPermission(operationKey);

    }
}
