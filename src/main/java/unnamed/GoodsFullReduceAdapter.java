/*
 * Renders goods full-reduce rule rows in a MultiType list. Each row binds its rule, the adapter's
 * extension-info map keyed by Long, and an enabled flag of true. Taps on a row's title go to an
 * optional selection callback. The discount and threshold inputs accept at most two decimal places
 * and a value of at most 999999.99.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GoodsFullReduceAdapter extends ItemViewBinder<GoodsFullReduceElementRuleTO, GoodsFullReduceAdapter.ItemViewHolder> {
    @Nullable
    private ItemSelectCallback<GoodsFullReduceElementRuleTO> callback;
    @NotNull
    private HashMap<Long, DishExtensionInfoTO> extensionInfoMap = new HashMap<>();

    @NotNull
    @Override
    protected ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        GoodsFullReduceRuleCellBinding binding = GoodsFullReduceRuleCellBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull ItemViewHolder holder, @NotNull GoodsFullReduceElementRuleTO item) {
        holder.bind(item);
    }

    @NotNull
    public final GoodsFullReduceAdapter setCallback(@NotNull ItemSelectCallback<GoodsFullReduceElementRuleTO> callback) {
        this.callback = callback;
        return this;
    }

    public final void setExtensionInfoMap(@NotNull HashMap<Long, DishExtensionInfoTO> map) {
        this.extensionInfoMap = map;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final GoodsFullReduceRuleCellBinding binding;

        public ItemViewHolder(@NotNull GoodsFullReduceRuleCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Each holder builds one filter instance and shares it between both inputs.
            NgPriceUtils.DecimalInputFilter filter = new NgPriceUtils.DecimalInputFilter();
            filter.setDecimalDigits(2);
            filter.setMaxValue(999999.99);
            binding.discountInput.setFilters(new NgPriceUtils.DecimalInputFilter[]{filter});
            binding.thresholdInput.setFilters(new NgPriceUtils.DecimalInputFilter[]{filter});
        }

        @SuppressLint({"SetTextI18n"})
        public final void bind(@NotNull GoodsFullReduceElementRuleTO item) {
            binding.setRule(item);
            // Reads the adapter's current map field at bind time rather than at holder creation.
            binding.setDishExtensionInfos(extensionInfoMap);
            binding.setEnabled(Boolean.TRUE);
            // Applies the bindings right away so a recycled row does not show the previous rule's
            // values.
            binding.executePendingBindings();
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows.
            binding.titleView.setOnClickListener((v) -> {
                handleClick(item, v);
            });
        }

        private void handleClick(GoodsFullReduceElementRuleTO item, View view) {
            // The callback is read when the click happens. If it is still unset, the tap is
            // ignored.
            ItemSelectCallback<GoodsFullReduceElementRuleTO> itemCallback = callback;
            if (itemCallback != null) {
                itemCallback.onItemSelected(item);
            }

        }
    }
}
