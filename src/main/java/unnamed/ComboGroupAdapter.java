package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The group list of the combo pages: one ng_dish_combo_group_title_item row per
 * DishComboGroupTO. The edit entry of a row (ng_tv_dish_combo_group_edit) shows only while the
 * adapter is editable; the browse page turns it off.
 */
public class ComboGroupAdapter extends RecyclerView.Adapter<ComboGroupAdapter.GroupViewHolder> {

    private final List<DishComboGroupTO> groups = new ArrayList<>();

    private boolean editable = true;

    private int priceType = PricingMode.MANUAL_PRICE.getCode();

    private View.OnClickListener editListener;

    public void setEditListener(View.OnClickListener editListener) {
        this.editListener = editListener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * The combo's PricingMode code. With automatic pricing a fixed group's row shows its price,
     * otherwise its share of the combo price (the row's "selected" state).
     */
    public void setPriceType(int priceType) {
        this.priceType = priceType;
        notifyDataSetChanged();
    }

    public void setData(List<DishComboGroupTO> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes4.ng_dish_combo_group_title_item, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        private final DishComboGroupTitleItemBinding binding;

        GroupViewHolder(View itemView) {
            super(itemView);
            binding = DishComboGroupTitleItemBinding.bind(itemView);
        }

        void bind(DishComboGroupTO group) {
            binding.setDishComboGroup(group);
            binding.setSelected(priceType == PricingMode.AUTO_PRICE.getCode());
            binding.priceText.setVisibility(editable ? View.VISIBLE : View.GONE);
            binding.priceText.setOnClickListener(editListener);
            binding.executePendingBindings();
        }
    }
}
