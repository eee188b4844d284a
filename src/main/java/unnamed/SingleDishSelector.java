package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

/**
 * Dish rows of the dish picker that selects dish by dish: a row is selectable when the selection
 * rules allow the dish and the dish carries the page's field permission; a tap asks the adapter to
 * select or clear it.
 */
public class SingleDishSelector extends SingleSelectItemBinder {

    private final DishMenuSelectAdapter presenter;
    private final DishCombineQuery rules;
    private String permissionKey;

    public SingleDishSelector(@NonNull DishMenuSelectAdapter presenter, @NonNull DishCombineQuery rules) {
        this.presenter = presenter;
        this.rules = rules;
    }

    /**
     * Sets the field permission a dish needs to be selectable.
     */
    public void setPermissionKey(String permissionKey) {
        this.permissionKey = permissionKey;
    }

    @Override
    public boolean isSelectable(int position) {
        if (position < 0 || position >= presenter.getItemCount()
                || !(presenter.getItems().get(position) instanceof DishItemVO)) {
            return false;
        }
        DishItemVO dish = (DishItemVO) presenter.getItems().get(position);
        return DishSelectionChecker.INSTANCE.isSelectable(dish, rules) && dish.hasPermission(permissionKey);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull DishItemVO dishItem) {
        dishItem.selectOrSearchMode = true;
        super.bindItem(holder, dishItem);
        holder.binding.checkBox.setChecked(presenter.isItemSelected(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> onItemClick(holder));
    }

    /**
     * A refused row shows the adapter's message; the box toggles only when the adapter accepts.
     */
    private void onItemClick(ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (!isSelectable(position)) {
            presenter.showFormattedMessage(StringRes3.ng_dish_hq_select_fail);
            return;
        }
        if (presenter.setItemSelectedNotify(position, !holder.binding.checkBox.isChecked())) {
            holder.binding.checkBox.toggle();
        } else {
            presenter.showMessage(presenter.getSingleSelectMessage());
        }
    }

    @Override
    public long getItemId(@NonNull DishItemVO dish) {
        return DishSelectionChecker.INSTANCE.getItemId(dish, rules);
    }
}
