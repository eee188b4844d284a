package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Single-choice row of the time-period menu picker: shows the menu name, and a tap makes that menu
 * the selected one (the previous choice is cleared).
 */
public class MenuItemBinder extends ItemViewBinder<StoreMenuListTO.MenuListItemTO, MenuItemBinder.ViewHolder> {

    @Nullable
    private StoreMenuListTO.MenuListItemTO selectedItem;

    /** Returns the chosen menu, or null while none is chosen. */
    @Nullable
    public StoreMenuListTO.MenuListItemTO getSelectedItem() {
        return selectedItem;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ng_promotion_menu_select_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StoreMenuListTO.MenuListItemTO item) {
        holder.nameView.setText(item.getName());
        holder.nameView.setChecked(item == selectedItem);
        holder.itemView.setOnClickListener(v -> {
            selectedItem = item;
            getAdapter().notifyDataSetChanged();
        });
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView nameView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.ng_tv_promotion_menu_name);
        }
    }
}
