/*
 * Binds OrderFullAdditionRuleTO items to rows of a multitype list. Each ViewHolder wires its click
 * handlers once, in its constructor, and each handler reads the adapter's listener at click time,
 * so setCallback takes effect for holders created earlier too. bind pushes the item, its element
 * rule and the adapter's current dish-extension map into the binding. setDishExtensionMap only
 * swaps the map reference, so rows already on screen keep the old map until they are bound again.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import com.sankuai.ngboss.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderFullAdditionAdapter2 extends ItemViewBinder<OrderFullAdditionRuleTO, OrderFullAdditionAdapter2.ViewHolder> {

    @NotNull
    private HashMap<Long, DishExtensionInfoTO> dishExtensionMap = new HashMap<Long, DishExtensionInfoTO>();

    @Nullable
    private OrderFullAdditionListener listener;

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull OrderFullAdditionRuleTO item) {
        holder.bind(item);
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        OrderFullAdditionItemBinding binding = OrderFullAdditionItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @NotNull
    public final OrderFullAdditionAdapter2 setCallback(@NotNull OrderFullAdditionListener callback) {
        this.listener = callback;
        return this;
    }

    public final void setDishExtensionMap(@NotNull HashMap<Long, DishExtensionInfoTO> map) {
        this.dishExtensionMap = map;
    }

    /**
     * No callback receives the item or a position, so the listener cannot tell from the call which
     * row was clicked.
     */
    public interface OrderFullAdditionListener {
        void onDeleteClick();
        void onAddClick();
        void onEditClick();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private OrderFullAdditionItemBinding binding;

        public ViewHolder(@NotNull OrderFullAdditionItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            // Set once per holder, so every row is editable whatever the item.
            mBinding.elementBinding.setEditable(true);
            this.binding.addButton.setOnClickListener(view -> {
                OrderFullAdditionListener listener = OrderFullAdditionAdapter2.this.listener;
                if (listener != null) {
                    listener.onAddClick();
                }
            });
            View.OnClickListener editClick = view -> {
                OrderFullAdditionListener listener = OrderFullAdditionAdapter2.this.listener;
                if (listener != null) {
                    listener.onEditClick();
                }
            };
            this.binding.editButton.setOnClickListener(editClick);
            // The included cell's + 添加换购菜品 picks the same dishes as the edit button.
            this.binding.elementBinding.titleText.setOnClickListener(editClick);
            View.OnClickListener ruleTypeClick = view -> {
                OrderFullAdditionListener listener = OrderFullAdditionAdapter2.this.listener;
                if (listener != null) {
                    listener.onDeleteClick();
                }
            };
            // The delete button and the rule_way row share one handler, and both report
            // onDeleteClick.
            this.binding.elementBinding.deleteButton.setOnClickListener(ruleTypeClick);
            // The kind row (加价购方式) opens the same type dialog; it shows for either kind.
            this.binding.getRoot().findViewById(R.id.rule_way).setOnClickListener(ruleTypeClick);
        }

        public final void bind(@NotNull OrderFullAdditionRuleTO item) {
            this.binding.setItem(item);
            this.binding.elementBinding.setRule(item.getOrderFullAdditionElementRuleTO());
            this.binding.elementBinding.setDishExtensionInfos(dishExtensionMap);
        }
    }
}
