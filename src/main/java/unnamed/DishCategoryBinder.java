package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.R;

/**
 * Category header rows of the dish library, with a sort button that opens the category's sort
 * page; the button shows only while category actions are enabled.
 */
public class DishCategoryBinder extends ExtraItemBinder {

    /** Receives the category whose sort button was tapped. */
    public interface OnCategoryClickListener {
        void onCategoryClick(DishCategoryItem item);
    }

    private OnCategoryClickListener categoryClickListener;
    private boolean actionEnabled = true;

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DishCategoryItem item) {
        super.onBindViewHolder(holder, item);
        holder.binding.selectButton.setText(R.string.ng_dish_sort_prompt_text);
        holder.binding.selectButton.setVisibility(actionEnabled ? View.VISIBLE : View.INVISIBLE);
        holder.binding.selectButton.setOnClickListener(v -> {
            if (actionEnabled && categoryClickListener != null) {
                categoryClickListener.onCategoryClick(item);
            }
        });
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.categoryClickListener = listener;
    }

    /**
     * Shows or hides the sort buttons of all rows.
     */
    public void setActionEnabled(boolean enabled) {
        this.actionEnabled = enabled;
        getAdapter().notifyDataSetChanged();
    }
}
