/*
 * The ViewHolder binds a rule into the row layout and its header, and feeds the rule's element
 * list to a nested adapter. Tapping the title validates the existing steps and, below 20 steps,
 * appends one and reports the whole list through Callback2. Tapping the rule line only calls
 * onAddClick. The callback is optional and is set with setCallback; while it is null, taps still
 * change the nested list but no one is notified.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceRuleTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each row holds one OrderFullReduceRuleTO and nests an OrderFullReduceRuleAdapter for its stepped
 * rules.
 */
public final class OrderFullReduceAdapter extends ItemViewBinder<OrderFullReduceRuleTO, OrderFullReduceAdapter.ViewHolder> {
    @Nullable
    private Callback2 callback;

    /**
     * Static accessor that lets the holder's static click handlers read the callback through the
     * adapter passed to them.
     */
    public static final Callback2 access$getCallback(OrderFullReduceAdapter adapter) {
        return adapter.callback;
    }

    @Override
    protected void onBindViewHolder(@NotNull final OrderFullReduceAdapter.ViewHolder viewHolder, @NotNull final OrderFullReduceRuleTO orderFullReduceRuleTO) {
        viewHolder.bind(orderFullReduceRuleTO);
    }

    @Override
    @NotNull
    protected OrderFullReduceAdapter.ViewHolder onCreateViewHolder(@NotNull final LayoutInflater layoutInflater, @NotNull final ViewGroup viewGroup) {
        final OrderFullReduceTypeViewBinding binding = OrderFullReduceTypeViewBinding.inflate(layoutInflater, viewGroup, false);
        return new OrderFullReduceAdapter.ViewHolder(binding);
    }

    @NotNull
    public final OrderFullReduceAdapter setCallback(@NotNull final Callback2 callback) {
        this.callback = callback;
        return this;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private OrderFullReduceTypeViewBinding binding;
        @NotNull
        private OrderFullReduceRuleAdapter ruleAdapter;

        public ViewHolder(@NotNull final OrderFullReduceTypeViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.ruleAdapter = new OrderFullReduceRuleAdapter();
            // With no item animator, the nested list redraws without change animations when bind
            // calls notifyDataSetChanged.
            this.binding.ruleList.setItemAnimator(null);
            this.binding.ruleList.setAdapter(this.ruleAdapter);
            final ViewHolder holder = this;
            // Listeners are set once per holder and read the holder's nested list at tap time, so
            // they stay correct after the holder is rebound to another rule.
            this.binding.titleView.setOnClickListener(view -> onSaveClick(holder, OrderFullReduceAdapter.this, view));
            this.binding.ruleLine.setOnClickListener(view -> onAddClick(OrderFullReduceAdapter.this, view));
            this.binding.headerView.setSelected(Boolean.TRUE);
            // Hides the header's action view.
            this.binding.headerView.ruleIcon.setVisibility(View.GONE);
        }

        private static final void onSaveClick(final ViewHolder viewHolder, final OrderFullReduceAdapter adapter, final View view) {
            // With 19 complete steps, a tap adds the 20th and reports 20 items; with 20 steps, the
            // toast shows and nothing changes. An empty list passes validation and gets its first
            // step.
            if (viewHolder.ruleAdapter.getItems().size() < 20) {
                if (viewHolder.validateRules()) {
                    viewHolder.ruleAdapter.addNewRule();
                    final Callback2 callback = OrderFullReduceAdapter.access$getCallback(adapter);
                    if (callback != null) {
                        callback.onRulesChanged(viewHolder.ruleAdapter.getItems());
                    }
                }
            } else {
                ToastUtils.show("最多可设置20条满减阶梯");
            }
        }

        private final boolean validateRules() {
            // Stops at the first element whose isAllNotEmpty is false, shows a single toast, and
            // leaves the later elements unchecked.
            for (final OrderFullReduceElementRuleTO orderFullReduceElementRuleTO : this.ruleAdapter.getItems()) {
                if (!orderFullReduceElementRuleTO.isAllNotEmpty()) {
                    ToastUtils.show("请输入0.01-999999.99之间的金额");
                    return false;
                }
            }
            return true;
        }

        public final void bind(@NotNull final OrderFullReduceRuleTO orderFullReduceRuleTO) {
            this.binding.setFullReduceRule(orderFullReduceRuleTO);
            this.binding.headerView.setRule(orderFullReduceRuleTO.getOrderFullReduceElementRuleTO());
            // The element list is replaced wholesale, so a full notifyDataSetChanged is used
            // rather than item-level updates.
            this.ruleAdapter.setItems(orderFullReduceRuleTO.getElementRuleList());
            this.ruleAdapter.notifyDataSetChanged();
            // Applies the new binding values now rather than on the next frame, so a recycled row
            // does not briefly show the previous rule.
            this.binding.executePendingBindings();
        }

        private static final void onAddClick(final OrderFullReduceAdapter adapter, final View view) {
            final Callback2 callback = OrderFullReduceAdapter.access$getCallback(adapter);
            if (callback != null) {
                callback.onAddClick();
            }
        }
    }

    public interface Callback2 {
        void onAddClick();

        void onRulesChanged(@NotNull final List<OrderFullReduceElementRuleTO> rules);
    }
}
