package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the dishes of a fixed combo group, one ng_dish_combo_fixed_group_content_item row each,
 * as DishComboSkuAdapter2 shows them in the group list. The price type is bound as each row's
 * checked state.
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

    @NonNull
    @Override
    public SkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_dish_combo_fixed_group_content_item, parent, false);
        return new SkuViewHolder(view);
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
        private final DishComboFixedGroupContentItemBinding binding;

        SkuViewHolder(View itemView) {
            super(itemView);
            binding = DishComboFixedGroupContentItemBinding.inflate(itemView);
        }

        void bind(DishComboSkuTO sku) {
            binding.setSku(sku);
            binding.setChecked(priceType);
            DishComboSkuAdapter2.applyLabels(binding.labelsView, sku);
            binding.executePendingBindings();
        }
    }
}
