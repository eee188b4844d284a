/*
 * Binds a combo row with a plus and minus counter instead of a checkbox; the count lives on the
 * item and the key lives in the shared selection set. Each bind detaches the old change listener,
 * shows the item's count, then attaches a listener that stores the new count, updates selectedIds
 * and notifies the listener. canSelect is the counter's gate and stops new combos from being added
 * once the cap is reached.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselectsearch;

import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;

/**
 * 组合商品 item
 */
public class ComboSelectBinder extends BaseDishSelectBinder {

    public ComboSelectBinder(DishCombineQuery dishModel,
            int maxSelectCount,
            String maxSelectCountText,
            DishSearchFragment toaster) {
        super(dishModel, maxSelectCount, maxSelectCountText, toaster);

    }

    @Override
    protected void bindItem(DishViewHolder holder, DishItemVO item) {
        super.bindItem(holder, item);

        ELog.debug("DishMenuComboSelectItemBinder", "onBindViewHolder() called with: holder = [" + holder
                .getAdapterPosition() + "], item = [" + item.getName() + " - " + item.getSelectCount() + "]");
        holder.binding.checkBox.setClickable(false);
        holder.binding.extraView.setVisibility(View.GONE);
        holder.binding.checkBox.setVisibility(View.GONE);
        holder.binding.addSubNumberLayout.setVisibility(View.VISIBLE);
        // The listener is detached before setValue so that showing the item's count cannot fire a
        // listener from an earlier binding of this holder.
        holder.binding.addSubNumberLayout.setOnValueChangeListener(null);
        holder.binding.addSubNumberLayout.setValue(item.getSelectCount());
        holder.binding.addSubNumberLayout.setOnValueChangeListener(new AddSubNumberLayout.ValueChangeListener() {
            @Override
            public void onValueChange() {
                ELog.debug("DishMenuComboSelectItemBinder",
                        "onValueChange: " + holder.getAdapterPosition() + " "
                                + holder.binding.addSubNumberLayout.getValue());
                DishItemVO currentItem = getItemAt(holder.getAdapterPosition());
                if (currentItem == null) {
                    return;
                }

                currentItem.setSelectCount(holder.binding.addSubNumberLayout.getValue());//调用此方法之前item可能已经删除掉了
                long itemKey = getItemKey(currentItem);

                // A positive count is recorded while already selected or under the cap. Otherwise the
                // key is removed and the listener is told the item is not selected.
                if (currentItem.getSelectCount() > 0
                        && (selectedIds.contains(itemKey) || selectedIds.size() < maxSelectCount)) {
                    // Example with a cap of 2 and A and B selected: should C's count reach 1, C is
                    // not added and the listener gets false, while A going from 1 to 2 stays
                    // selected.
                    selectedIds.add(itemKey);
                } else {
                    selectedIds.remove(itemKey);
                }
                if (listener != null) {
                    listener.OnDishChange(currentItem, selectedIds.contains(itemKey));
                }
            }
        });
        holder.binding.addSubNumberLayout.setOnAvaliableCheckListener(() -> canSelect(holder));
        holder.itemView.setOnClickListener(null);//add sub layout消费掉了点击事件
    }

    /**
     * Blocks only a row whose counter is still 0 once the cap is reached, so rows already counted
     * can still be raised or lowered; for example, with a cap of 2 and 2 selected, a row at 0
     * shows the toast and returns false.
     */
    private boolean canSelect(DishViewHolder holder) {
        if (selectedIds.size() >= maxSelectCount && holder.binding.addSubNumberLayout.getValue() == 0) {//如果达到最大数量，并且点击的未选中则返回
            toaster.showToast(getMaxSelectMessage());
            return false;
        }
        return true;
    }
}
