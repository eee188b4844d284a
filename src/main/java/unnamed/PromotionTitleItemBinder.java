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
 * Shows the title row above a promotion's dishes (PromotionTitleItem, whose value is the count of
 * valid dishes) as the set title followed by the count, e.g. "活动菜品(3)", in ng_title_item.
 */
public final class PromotionTitleItemBinder extends ItemViewBinder<PromotionTitleItem, PromotionTitleItemBinder.ViewHolder> {

    @NotNull
    private String title = "";

    /**
     * Sets the text shown before the dish count.
     */
    public final void setTitle(@NotNull String title) {
        this.title = title;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ng_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull PromotionTitleItem item) {
        holder.titleView.setText(title + "(" + item.getTitle() + ")");
    }

    /**
     * Holds the row's title text view.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ViewHolder(@NotNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
        }
    }
}
