package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the dishes of a fixed combo group in the group editor, one editable row each: its name, its price and its
 * amount in the group, which the row's binding writes back into the dish entry. A combo priced automatically uses
 * ng_dish_combo_fixed_group_item, one whose price is shared by percent ng_dish_combo_fixed_group_item_with_price.
 */
public class DishComboSkuAdapter extends RecyclerView.Adapter<DishComboSkuAdapter.SkuViewHolder> {

    private final List<DishComboSkuTO> items = new ArrayList<>();
    private boolean priceType;

    /**
     * True when the combo is priced automatically ("price_type" of the page's arguments).
     */
    public void setPriceType(boolean priceType) {
        this.priceType = priceType;
        notifyDataSetChanged();
    }

    /**
     * Copies the list, so later changes to the caller's list show only after the next call.
     */
    public void setData(List<DishComboSkuTO> skuList) {
        items.clear();
        if (skuList != null) {
            items.addAll(skuList);
        }
        notifyDataSetChanged();
    }

    /** The row's layout, by the combo's price type. */
    @Override
    public int getItemViewType(int position) {
        return priceType ? R.layout.ng_dish_combo_fixed_group_item : R.layout.ng_dish_combo_fixed_group_item_with_price;
    }

    @NonNull
    @Override
    public SkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkuViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkuViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SkuViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        SkuViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(DishComboSkuTO sku) {
            if (!binding.setVariable(BR.item, sku)) {
                binding.setVariable(BR.dishComboSku, sku);
            }
            binding.executePendingBindings();
        }
    }
}
