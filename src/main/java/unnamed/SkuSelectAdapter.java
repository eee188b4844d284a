package unnamed;

import android.databinding.DataBindingUtil;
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
 * Lists the dishes of an optional combo group, one ng_dish_combo_optional_group_content_item row
 * each, and tells the change callback when a new list is set.
 */
public class SkuSelectAdapter extends RecyclerView.Adapter<SkuSelectAdapter.SkuViewHolder> {

    private List<DishComboSkuTO> skuList = new ArrayList<>();
    private SkuChangeCallback changeCallback;

    public void setChangeCallback(SkuChangeCallback changeCallback) {
        this.changeCallback = changeCallback;
    }

    /**
     * Shows the caller's list itself (not a copy); null shows nothing.
     */
    public void setSkuList(List<DishComboSkuTO> skuList) {
        this.skuList = skuList == null ? new ArrayList<>() : skuList;
        notifyDataSetChanged();
        if (changeCallback != null) {
            changeCallback.onChanged();
        }
    }

    @NonNull
    @Override
    public SkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ng_dish_combo_optional_group_content_item, parent, false);
        return new SkuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SkuViewHolder holder, int position) {
        holder.bind(skuList.get(position));
    }

    @Override
    public int getItemCount() {
        return skuList.size();
    }

    class SkuViewHolder extends RecyclerView.ViewHolder {
        private final DishComboSkuBindingBase binding;

        SkuViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(DishComboSkuTO sku) {
            binding.setSkuTO(sku);
            DishComboSkuAdapter2.applyLabels(binding.statusLabels, sku);
            binding.executePendingBindings();
        }
    }
}
