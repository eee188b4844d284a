/*
 * Lists combo SKUs and lets the user mark each one with either of two radio buttons: the first
 * puts it in defaultSkus and the second in optionalSkus. Both lists live on the adapter and are
 * shared by every view holder's listeners, and callers read them back through the getters. A mark
 * is accepted only while the combined count of both lists stays within both the item count and
 * maxCount.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.meituan.android.ui.widget.TipBar;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;

import java.util.ArrayList;
import java.util.List;

public class ComboOptionalAdapter extends RecyclerView.Adapter<ComboOptionalAdapter.ComboSkuViewHolder> {

    private List<DishComboSkuTO> items = new ArrayList<>();
    private List<DishComboSkuTO> defaultSkus = new ArrayList<>();
    private List<DishComboSkuTO> optionalSkus = new ArrayList<>();

    /**
     * Cap on the SKUs held across both lists together.
     */
    private int maxCount;

    public ComboOptionalAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ComboSkuViewHolder holder, int position) {
        // Positions outside items are skipped, leaving the holder with whatever it showed before.
        if(position >= 0 && position < items.size()) {
            holder.bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public ComboSkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.ng_dish_combo_optional_group_set_item, parent, false);
        return new ComboSkuViewHolder(view);
    }

    public void setItems(@NonNull List<DishComboSkuTO> skuItems) {
        // Only the displayed items are replaced; SKUs already in defaultSkus or optionalSkus stay
        // there.
        items.clear();
        items.addAll(skuItems);
        notifyDataSetChanged();
    }

    class ComboSkuViewHolder extends RecyclerView.ViewHolder {

        private DishComboOptionalGroupSetItemBinding binding;

        public ComboSkuViewHolder(View itemView) {
            super(itemView);
            binding = DishComboOptionalGroupSetItemBinding.bind(itemView);
        }

        public void bind(DishComboSkuTO sku) {
            binding.setDishComboSku(sku);
            // A check is refused when the selected total would exceed the item count or maxCount.
            binding.firstRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        // Removing the SKU from the other list first keeps it from being counted
                        // twice when the user switches it between the two radios. Example with
                        // maxCount 2 and three items: one default and one optional SKU are already
                        // held, so checking a third gives 1 + 1 + 1 = 3, which is above 2, and the
                        // check is undone.
                        optionalSkus.remove(sku);
                        if((1 + optionalSkus.size() + defaultSkus.size() > items.size())
                            || (1 + optionalSkus.size() + defaultSkus.size() > maxCount)) {
                            // Unchecking here fires this listener again with isChecked false,
                            // which only removes the SKU from defaultSkus, a list it was not added
                            // to.
                            binding.firstRadio.setChecked(false);
                            showHint(itemView, buttonView.getResources().getString(R.string.ng_dish_combo_require_and_default_over_error_hint));
                        } else {
                            defaultSkus.add(sku);
                        }
                    } else {
                        defaultSkus.remove(sku);
                    }
                }
            });
            binding.secondRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        defaultSkus.remove(sku);
                        if((1 + optionalSkus.size() + defaultSkus.size() > items.size())
                            || (1 + optionalSkus.size() + defaultSkus.size() > maxCount)) {
                            binding.secondRadio.setChecked(false);
                            showHint(itemView, buttonView.getResources().getString(R.string.ng_dish_combo_require_and_default_over_error_hint));
                        } else {
                            optionalSkus.add(sku);
                        }
                    } else {
                        optionalSkus.remove(sku);
                    }
                }
            });
        }
    }

    public void showHint(View parent, String msg) {
        // A null or empty message shows nothing.
        if(TextUtils.isEmpty(msg)) {
            return;
        }
        TipBar.make(parent, msg, 0)
                .setGravity(81).setOffsetY(50).show();
    }

    /**
     * Returns the live list, not a copy, so later checks change what the caller holds.
     */
    public List<DishComboSkuTO> getDefaultSkus() {
        return defaultSkus;
    }

    public List<DishComboSkuTO> getOptionalSkus() {
        return optionalSkus;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
