package unnamed;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows a dish of an optional combo group in the group list, one
 * ng_dish_combo_optional_group_content_item row each; DishComboSkuAdapter2 shows the fixed
 * groups' dishes.
 */
public class ComboSkuItemBinder extends ItemViewBinder<ComboSkuItem, ComboSkuItemBinder.ContentViewHolder> {

    @NonNull
    @Override
    protected ContentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ng_dish_combo_optional_group_content_item, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ContentViewHolder holder, @NonNull ComboSkuItem item) {
        holder.bind(item);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        private final DishComboSkuBindingBase binding;

        ContentViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(ComboSkuItem item) {
            binding.setSkuTO(item.getDishComboSku());
            DishComboSkuAdapter2.applyLabels(binding.statusLabels, item.getDishComboSku());
            binding.executePendingBindings();
        }
    }
}
