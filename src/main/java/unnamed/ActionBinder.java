package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

import me.drakeet.multitype.ItemViewBinder;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a PromotionDishUnEffectiveItem (the notice that a promotion's dishes have not reached the
 * store) as one line of text, using the ng_promotion_dish_uneffective_item layout.
 */
public final class ActionBinder extends ItemViewBinder<PromotionDishUnEffectiveItem, ActionBinder.ViewHolder> {

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ng_promotion_dish_uneffective_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull PromotionDishUnEffectiveItem item) {
        holder.textView.setText(item.getText());
    }

    /**
     * Holds the row's only text view (the first child of the layout's root).
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(@NotNull View itemView) {
            super(itemView);
            this.textView = (TextView) ((ViewGroup) itemView).getChildAt(0);
        }
    }
}
