/*
 * Binds a dish-category header row whose button selects the remaining items of the group through
 * the shared selector. The button is hidden when no selectable item follows the row. Its label
 * reads cancel when the rest of the group is already selected, and select otherwise. The
 * selector's fail message is shown only when selectFollowingItems returns true while clickEnabled
 * is false.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishGroupItemAdapter extends ExtraItemBinder {

    private final DishMenuSelectAdapter selector;

    private boolean clickEnabled = false;

    public DishGroupItemAdapter(DishMenuSelectAdapter selector) {
        this.selector = selector;
    }

    @Override
    protected final long getItemId(@NonNull DishCategoryItem item) {
        // Every item gets the same id, -1.
        return -1;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull DishCategoryItem item) {
        super.onBindViewHolder(holder, item);
        // INVISIBLE, not GONE, so the button keeps its space in the row.
        holder.binding.selectButton.setVisibility(selector.countSelectableAfter(holder.getAdapterPosition()) == 0
                ? View.INVISIBLE
                : View.VISIBLE);
        holder.binding.selectButton.setText(selector.isRestOfGroupSelected(holder.getAdapterPosition())
                ? ResourceUtils.getString(R.string.ng_dish_group_cancel_select)
                : ResourceUtils.getString(R.string.ng_dish_group_select));
        holder.binding.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether to select or cancel comes from the button's current text, compared
                // case-insensitively with the select label, so the label set above acts as the
                // state. The position is read at click time, not bind time.
                if (selector.selectFollowingItems(holder.getAdapterPosition(), StringUtils2.equalsIgnoreCase(holder.binding.selectButton.getText().toString(), ResourceUtils.getString(R.string.ng_dish_group_select))) && !clickEnabled) {
                    selector.showMessage(selector.getSelectFailMessage());
                }
            }
        });
    }


    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }
}
