/*
 * Multi-select version of the dish picker list. It decides for each position whether the dish may
 * be checked, and binds a check box and a row click handler. Selection lives in the inherited
 * selectedIds set and is capped at maxSelect. A click toggles the dish's id, shows a tip through
 * the fragment when the cap is reached, and reports the id's resulting membership to the listener.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;

/**
 * 菜品支持多选的Adapter
 */

public class DishMultiSelectAdapter extends DishSelectableAdapter {

    @Override
    public boolean isSelectable(int position) {
        DishItemVO dish = getDishItem(position);
        if (dish == null) return false;
        // For the batch-delete hint only the dish's own delete flag counts. Any other hint needs
        // both the shared selection checker and the dish's permission for that hint.
        if (StringUtils2.isNotEmpty(selectHint) && selectHint.equals(BatchPermission.BATCH_DELETE.getKey())) {
            return dish.canDelete();
        } else {
            return DishSelectionChecker.INSTANCE.canSelect(dish, dataSource) && dish.hasPermission(selectHint);
        }
    }

    @Override
    protected void bindItem(@NonNull DishItemBinder.ViewHolder holder, @NonNull final DishItemVO item) {
        super.bindItem(holder, item);

        holder.binding.extraView.setVisibility(View.GONE);
        holder.binding.checkBox.setChecked(isSelected(item));

        // Rows that cannot be selected show a disabled box, but the whole row stays clickable, so
        // the click handler checks again.
        holder.binding.checkBox.setEnabled(isSelectable(holder.getAdapterPosition()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so the handler acts on
                // the dish currently shown in this row.
                DishItemVO dish = getDishItem(holder.getAdapterPosition());
                if (dish == null) return;

                if (!isSelectable(holder.getAdapterPosition())) {
                    return;
                }
                long newDishId = getItemId(dish);
                if (holder.binding.checkBox.isChecked()) {
                    // 取消选中
                    holder.binding.checkBox.setChecked(false);
                    selectedIds.remove(newDishId);
                } else if (selectedIds.size() < maxSelect) {
                    // 选中
                    holder.binding.checkBox.setChecked(true);
                    selectedIds.add(newDishId);
                } else {
                    // At the cap the box stays unchecked. The listener is still called below, with
                    // false, since the id was not added.
                    selectRule.showToast(getSelectTip());
                }
                // 通知点击事件
                if (listener != null) {
                    listener.onDishChecked(dish, selectedIds.contains(newDishId));
                }
            }
        });
    }

    public DishMultiSelectAdapter(@NonNull DishCombineQuery dataSource, int maxSelect, String selectHint, @NonNull DishSearchSelectFragment selectRule) {
        super(dataSource, maxSelect, selectHint, selectRule);
    }
}
