package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 订单满赠: one present rule row (OrderFullFreeRuleCellBinding). Tapping the rule title reports the
 * rule to the callback, the same way OrderFullAdditionAdapter does for addition rules.
 */
public final class OrderFullFreeDishAdapter extends ItemViewBinder<OrderFullPresentElementRuleTO, OrderFullFreeDishAdapter.OrderFullFreeViewHolder> {

    @Nullable
    private ItemSelectCallback<OrderFullPresentElementRuleTO> callback;

    /**
     * Never null and starts empty. setDishExtensionMap stores the caller's map by reference, so
     * later changes to it show on the next bind.
     */
    @NotNull
    private HashMap<Long, DishExtensionInfoTO> dishExtensionMap = new HashMap<>();

    @Override
    protected void onBindViewHolder(@NotNull OrderFullFreeViewHolder holder, @NotNull OrderFullPresentElementRuleTO item) {
        holder.bind(item);
    }

    @NotNull
    @Override
    protected OrderFullFreeViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToRoot must be false, because RecyclerView adds the item view itself.
        OrderFullFreeRuleCellBinding binding = OrderFullFreeRuleCellBinding.inflate(inflater, parent, false);
        return new OrderFullFreeViewHolder(binding);
    }

    @NotNull
    public final OrderFullFreeDishAdapter setCallback(@NotNull ItemSelectCallback<OrderFullPresentElementRuleTO> callback) {
        this.callback = callback;
        return this;
    }

    public final void setDishExtensionMap(@NotNull HashMap<Long, DishExtensionInfoTO> map) {
        this.dishExtensionMap = map;
    }

    public final class OrderFullFreeViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final OrderFullFreeRuleCellBinding binding;

        public OrderFullFreeViewHolder(@NotNull OrderFullFreeRuleCellBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }

        public final void bind(@NotNull OrderFullPresentElementRuleTO item) {
            this.binding.setPresentElementRule(item);
            this.binding.setDishExtensionInfos(dishExtensionMap);
            // Forces the binding to update now, so a recycled row does not briefly show the
            // previous item's values.
            this.binding.executePendingBindings();
            // The listener is replaced on every bind and captures the current item. With no
            // callback set, clicks do nothing.
            this.binding.ruleTitle.setOnClickListener(v -> {
                ItemSelectCallback<OrderFullPresentElementRuleTO> selectCallback = callback;
                if (selectCallback != null) {
                    selectCallback.onItemSelected(item);
                }
            });
        }
    }
}
