/*
 * Binds each order-level gift rule into an inflated cell binding, passes the adapter's
 * dish-extension map to every cell, and forwards taps on the cell title to an optional selection
 * callback. The price and count inputs share one filter: two decimal places, capped at 999999.99.
 * The callback is looked up at tap time and the map at bind time, so the setters affect later taps
 * and later binds.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 订单满赠
 */
public final class OrderFullAdditionAdapter extends ItemViewBinder<OrderFullAdditionElementRuleTO, OrderFullAdditionAdapter.OrderFullAdditionViewHolder> {

    /**
     * While null, title taps do nothing.
     */
    @Nullable
    private ItemSelectCallback<OrderFullAdditionElementRuleTO> callback;

    /**
     * Replaced, not merged, by setDishExtensionMap; rows bound earlier keep the old map until they
     * are bound again.
     */
    @NotNull
    private HashMap<Long, DishExtensionInfoTO> dishExtensionMap = new HashMap();

    @Override
    protected void onBindViewHolder(@NotNull OrderFullAdditionViewHolder holder, @NotNull OrderFullAdditionElementRuleTO item) {
        holder.bind(item);

    }

    @NotNull
    @Override
    protected OrderFullAdditionViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        OrderFullAdditionRuleCellBinding binding = OrderFullAdditionRuleCellBinding.inflate(inflater,parent,false);
        return new OrderFullAdditionViewHolder(binding);

    }

    @NotNull
    public final OrderFullAdditionAdapter setCallback(@NotNull ItemSelectCallback<OrderFullAdditionElementRuleTO> callback) {
        this.callback = callback;
        return this;

    }

    public final void setDishExtensionMap(@NotNull HashMap<Long, DishExtensionInfoTO> map) {
        this.dishExtensionMap = map;

    }

    public final class OrderFullAdditionViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final OrderFullAdditionRuleCellBinding binding;

        public OrderFullAdditionViewHolder(@NotNull OrderFullAdditionRuleCellBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            // One filter instance limits both inputs, so the count field also accepts up to two
            // decimals and values up to 999999.99.
            NgPriceUtils.DecimalInputFilter filter = new NgPriceUtils.DecimalInputFilter();
            filter.setDecimalDigits(2);
            filter.setMaxValue(999999.99);
            mBinding.priceInput.setFilters(new NgPriceUtils.DecimalInputFilter[]{filter});
            mBinding.freeCountInput.setFilters(new NgPriceUtils.DecimalInputFilter[]{filter});

        }

        @SuppressLint({"SetTextI18n"})
        public final void bind(@NotNull OrderFullAdditionElementRuleTO item) {
            this.binding.setRule(item);
            this.binding.setDishExtensionInfos(OrderFullAdditionAdapter.getDishExtensionMap(OrderFullAdditionAdapter.this));
            // Applies the new rule and map immediately, so a recycled row never shows the previous
            // item's values when it is drawn.
            this.binding.executePendingBindings();
            TextView titleView = this.binding.titleText;
            OrderFullAdditionAdapter adapter = OrderFullAdditionAdapter.this;
            // The listener is recreated on each bind and captures the current item, so a recycled
            // holder reports its latest rule.
            titleView.setOnClickListener((v) -> {
                notifyCallback(adapter,item,v);
            });
        }

        private static final void notifyCallback(OrderFullAdditionAdapter adapter,OrderFullAdditionElementRuleTO item,View view) {
            // Read when the tap happens, so a callback set after binding still receives the tap.
            ItemSelectCallback selectCallback = OrderFullAdditionAdapter.getCallback(adapter);
            if (selectCallback!=null) {
                selectCallback.onItemSelected(item);
            }

        }
    }

    /**
     * Static accessors through which the view holder reads the adapter's current callback and map.
     */
    public static final ItemSelectCallback getCallback(OrderFullAdditionAdapter adapter) {
        return adapter.callback;
    }

    public static final HashMap getDishExtensionMap(OrderFullAdditionAdapter adapter) {
        return adapter.dishExtensionMap;
    }

}
