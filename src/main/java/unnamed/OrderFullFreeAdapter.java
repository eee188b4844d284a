/*
 * MultiType item binder that renders each OrderFullFreeRuleTO in an OrderFullFreeTypeBinding cell.
 * Click listeners are set up once per view holder and route taps on the cell's views to the
 * adapter's optional Callback2. bind pushes the rule, its element rule and the adapter's
 * dish-extension map into the binding. Because the map field is read at bind time, a map set with
 * setDishExtensionMap reaches a cell on its next bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * @Description :  满免详情列表适配器
 */
public final class OrderFullFreeAdapter extends ItemViewBinder<OrderFullFreeRuleTO, OrderFullFreeAdapter.OrderFullFreeViewHolder> {

    /**
     * Null until setCallback is called; clicks that come before then are ignored.
     */
    @Nullable
    private Callback2 callback;
    /**
     * Starts empty and is replaced as a whole, not merged, by setDishExtensionMap.
     */
    @NotNull
    private HashMap<Long, DishExtensionInfoTO> dishExtensionMap = new HashMap<>();

    @Override
    protected void onBindViewHolder(@NotNull OrderFullFreeViewHolder holder, @NotNull OrderFullFreeRuleTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @NotNull
    @Override
    protected OrderFullFreeViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        OrderFullFreeTypeBinding binding = OrderFullFreeTypeBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new OrderFullFreeViewHolder(binding);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    @NotNull
    public final OrderFullFreeAdapter setCallback(@NotNull Callback2 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        return this;
    }

    public final void setDishExtensionMap(@NotNull HashMap<Long, DishExtensionInfoTO> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.dishExtensionMap = map;
    }

    public interface Callback2 {
        void onDelete();

        void onAdd();

        void onDetail();
    }

    //region - view holder -

    public final class OrderFullFreeViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private OrderFullFreeTypeBinding binding;

        public OrderFullFreeViewHolder(@NotNull OrderFullFreeTypeBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;

            // The lambdas capture the adapter, not a callback, so a callback set later still
            // receives the clicks. detailView sends onAdd and summaryView sends onDetail.
            mBinding.detailView.setOnClickListener(view -> onAddClick(OrderFullFreeAdapter.this, view));
            mBinding.summaryView.setOnClickListener(view -> onDetailClick(OrderFullFreeAdapter.this, view));
            // The header's confirm button sends onDelete.
            mBinding.header.confirmButton.setOnClickListener(view -> onDeleteClick(OrderFullFreeAdapter.this, view));
            // The cell's + 添加菜品 picks the gift dishes as on the rule page.
            mBinding.header.ruleTitle.setOnClickListener(view -> onDeleteClick(OrderFullFreeAdapter.this, view));
            // Editable mode is set once per holder, not on each bind.
            mBinding.header.setEditable(Boolean.TRUE);
        }

        /**
         * Called from onBindViewHolder for each position. It overwrites the rule-derived values so
         * that a recycled holder takes on the new rule.
         */
        public final void bind(@NotNull OrderFullFreeRuleTO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.setRule(item);
            this.binding.header.setPresentElementRule(item.getOrderFullFreeElementRuleTO());
            this.binding.header.setDishExtensionInfos(OrderFullFreeAdapter.this.dishExtensionMap);
        }

        /**
         * Each click handler reads the adapter's callback at click time and does nothing while
         * that callback is null.
         */
        private void onAddClick(OrderFullFreeAdapter adapter, View view) {
            Callback2 callback = adapter.callback;
            if (callback != null) {
                callback.onAdd();
            }
        }

        private void onDetailClick(OrderFullFreeAdapter adapter, View view) {
            Callback2 callback = adapter.callback;
            if (callback != null) {
                callback.onDetail();
            }
        }

        private void onDeleteClick(OrderFullFreeAdapter adapter, View view) {
            Callback2 callback = adapter.callback;
            if (callback != null) {
                callback.onDelete();
            }
        }
    }

    //endregion
}
