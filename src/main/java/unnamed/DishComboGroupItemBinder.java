package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows the title row of a combo group in the group list (ng_dish_combo_group_title_item). A tap
 * on the row hands the group to the click listener.
 */
public class DishComboGroupItemBinder extends ItemViewBinder<DishComboGroupTO, DishComboGroupItemBinder.TitleViewHolder> {

    private int priceType = PricingMode.AUTO_PRICE.getCode();
    private ItemSelectCallback<DishComboGroupTO> groupClickListener;

    /**
     * The combo's PricingMode code. With automatic pricing a fixed group's row shows its price,
     * otherwise its share of the combo price (the row's "selected" state).
     */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setOnGroupClickListener(ItemSelectCallback<DishComboGroupTO> listener) {
        this.groupClickListener = listener;
    }

    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ng_dish_combo_group_title_item, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull DishComboGroupTO item) {
        holder.bind(item);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private final DishComboGroupTitleItemBinding binding;

        TitleViewHolder(View itemView) {
            super(itemView);
            binding = DishComboGroupTitleItemBinding.bind(itemView);
        }

        void bind(DishComboGroupTO group) {
            binding.setDishComboGroup(group);
            binding.setSelected(priceType == PricingMode.AUTO_PRICE.getCode());
            binding.getRoot().setOnClickListener(v -> {
                if (groupClickListener != null) {
                    groupClickListener.onItemSelected(group);
                }
            });
            binding.executePendingBindings();
        }
    }
}
