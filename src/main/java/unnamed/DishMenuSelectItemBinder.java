/*
 * Binds dish rows in a selectable list, where tapping a row toggles its check box only after two
 * gates pass: the dish must meet the combo query rules via DishSelectionChecker, and the adapter
 * must accept the new state. Selection state lives in DishMenuSelectAdapter; binding reads it back
 * so the check box mirrors the adapter.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

public class DishMenuSelectItemBinder extends DishItemBinder {
    private final DishMenuSelectAdapter presenter;
    private final DishCombineQuery rules;

    public DishMenuSelectItemBinder(@NonNull DishMenuSelectAdapter presenter, @NonNull DishCombineQuery comboSkuQuery) {
        this.presenter = presenter;
        this.rules = comboSkuQuery;
    }

    private void onItemClick(DishItemBinder.ViewHolder holder, View view) {
        if (!isSelectable(holder.getAdapterPosition())) {
            presenter.showFormattedMessage(StringRes3.ng_dish_hq_select_fail);
            return;
        }
        // The new state is the inverse of what the box shows; the box is toggled only after the
        // adapter accepts it, so a refusal leaves the view unchanged.
        boolean isSelected = !holder.binding.checkBox.isChecked();
        boolean notifySync = presenter.setItemSelectedNotify(holder.getAdapterPosition(), isSelected);
        // A false return means the adapter refused the change, and its single-select message is
        // shown instead.
        if (!notifySync) {
            presenter.showMessage(presenter.getSingleSelectMessage());
            return;
        }
        DishItemBinder.ViewHolder viewHolder = holder;
        viewHolder.binding.checkBox.toggle();
    }

    @Nullable
    private DishItemVO getDishItem(int position) {
        // Out-of-range positions, including NO_POSITION (-1) from getAdapterPosition, yield null,
        // which isSelectable treats as not selectable.
        if (position >= getAdapter().getItemCount() || position < 0) return null;
        return (DishItemVO) presenter.getItems().get(position);
    }

    @Override
    public boolean isSelectable(int position) {
        DishItemVO dish = getDishItem(position);
        if (dish == null) return false;

        return DishSelectionChecker.INSTANCE.isSelectable(dish, rules);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull DishItemVO dishItem) {
        // Set before the base binding so super.bindItem already sees the flag.
        dishItem.selectOrSearchMode = true;
        super.bindItem(holder, dishItem);
        holder.itemView.setEnabled(true);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        holder.binding.badgeView.setVisibility(View.GONE);
        holder.binding.checkBox.setChecked(isChecked(holder.getAdapterPosition()));
        holder.binding.checkBox.setEnabled(isSelectable(holder.getAdapterPosition()));
        // A non-selectable item stays visible only when already checked, e.g. a preselected dish
        // that now fails the rules still shows its disabled tick; otherwise the box is hidden but
        // keeps its layout space.
        holder.binding.checkBox.setVisibility(isSelectable(holder.getAdapterPosition()) ?
                View.VISIBLE : (isChecked(holder.getAdapterPosition()) ? View.VISIBLE : View.INVISIBLE));

        ELog.debug("DishMenuSelectItemBinder",dishItem.getName() + " " + dishItem.getOperations());
    }

    @Override
    final public long getItemId(@NonNull DishItemVO dish) {
        // Ids come from DishSelectionChecker using the same rules, and the method is final so
        // subclasses cannot change them.
        return DishSelectionChecker.INSTANCE.getItemId(dish, rules);
    }

    public boolean isChecked(int index) {
        return presenter.isItemSelected(index);
    }
}
