/*
 * Binds combo dish rows so each shows a plus/minus counter instead of a checkbox, and keeps the
 * shared selectedIds set in step with each row's count. A count above zero adds the dish id while
 * fewer than maxSelect ids are held, and a count of zero removes it. The listener then hears the
 * resulting checked state. A separate guard refuses the plus press on an empty row once the limit
 * is reached.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;

public class ComboSelectItemBinder extends DishSelectableAdapter {


  @Override
  protected void bindItem(@NonNull ViewHolder holder, @NonNull DishItemVO item) {
    super.bindItem(holder, item);
    ELog.debug("DishMenuComboSelectItemBinder", "onBindViewHolder() called with: holder = ["
            + holder.getAdapterPosition()
            + "], item = ["
            + item.getName()
            + " - "
            + item.getSelectCount()
            + "]");
    holder.binding.checkBox.setClickable(false);
    holder.binding.countView.setVisibility(View.GONE);
    holder.binding.checkBox.setVisibility(View.GONE);
    holder.binding.addSubNumberLayout.setVisibility(View.VISIBLE);
    // The listener is detached before setValue, so restoring the stored count on a recycled view
    // does not fire onValueChanged and rewrite the selection state.
    holder.binding.addSubNumberLayout.setOnValueChangeListener(null);
    holder.binding.addSubNumberLayout.setValue(item.getSelectCount());
    holder.binding.addSubNumberLayout.setOnValueChangeListener(new AddSubNumberLayout.OnValueChangeListener() {
      @Override
      public void onValueChanged() {
        ELog.debug("DishMenuComboSelectItemBinder",
                "onValueChange: " + holder.getAdapterPosition() + " " + holder.binding.addSubNumberLayout.getValue());
        // The count and the id below both come from the item at the current adapter position.
        final DishItemVO vo = getDishItem(holder.getAdapterPosition());
        if (vo == null) {
          return;
        }
        vo.setSelectCount(holder.binding.addSubNumberLayout.getValue());
        long id = getItemId(vo);
        if (vo.getSelectCount() > 0) {
          // An id already held stays; a new one is added only while the set is below maxSelect.
          // Example: with maxSelect 2 and two other ids held, the new id is removed and the
          // listener is told it is unchecked.
          if (selectedIds.contains(id) || selectedIds.size() < maxSelect) {
            selectedIds.add(id);
          } else {
            selectedIds.remove(id);
          }
        } else {
          selectedIds.remove(id);
        }
        if (listener != null) {
          listener.onDishChecked(vo, selectedIds.contains(id));
        }
      }
    });
    holder.binding.addSubNumberLayout.setOnAvaliableCheckListener(
            () -> { return checkSelectionLimit(holder); });
    holder.itemView.setOnClickListener(null);
  }

  public ComboSelectItemBinder(@NonNull DishCombineQuery comboSkuQuery,
                               int maxSelect,
                               String purchaseGoalType,
                               @NonNull DishSearchSelectFragment dishSearchSelectFragment) {
    super(comboSkuQuery, maxSelect, purchaseGoalType, dishSearchSelectFragment);
  }

  private boolean checkSelectionLimit(ViewHolder holder) {
    // Only rows still at 0 are blocked, so a row that already has a count passes this check.
    if (selectedIds.size() >= maxSelect && holder.binding.addSubNumberLayout.getValue() == 0) {
      // 选取已达上限，限制点击+号
      selectRule.showToast(getSelectTip());
      return false;
    }
    return true;
  }
}
