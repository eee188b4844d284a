/*
 * Binds discount-rule rows for a multitype RecyclerView list. Each DiscountRuleItem carries one
 * rule object, whether its delete icon shows, and its zero-based position, and the inner view
 * holder copies these into a data-binding layout. Clicking the delete icon passes the row's index
 * to the listener held by the adapter, which is read at click time, so a listener set after
 * binding still receives clicks. The value field's watcher clears any input that is exactly "0".
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageDiscountElementRuleTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscountRuleAdapter extends ItemViewBinder<DiscountRuleAdapter.DiscountRuleItem, DiscountRuleAdapter.DiscountRuleViewHolder> {
    @Nullable
    private Function1<? super Integer, Unit> ruleClickListener;

    @Nullable
    public final Function1<Integer, Unit> getRuleClickListener() {
        // Unchecked cast from the wildcard-typed field; the listener is only ever invoked with an
        // Integer index.
        return (Function1<Integer, Unit>) ruleClickListener;
    }

    @Override
    protected void onBindViewHolder(@NotNull DiscountRuleViewHolder holder, @NotNull DiscountRuleItem item) {
        holder.bind(item);
    }

    @Override
    @NotNull
    protected DiscountRuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        ItemDiscountRuleBinding binding = ItemDiscountRuleBinding.inflate(inflater, parent, false);
        return new DiscountRuleViewHolder(binding);
    }

    public final void setRuleClickListener(@Nullable Function1<? super Integer, Unit> listener) {
        ruleClickListener = listener;
    }


    /**
     * Immutable row model; index is zero-based and serves both as the label number minus one and
     * as the value passed to the delete callback.
     */
    public static final class DiscountRuleItem {
        @NotNull
        private final GoodsPackageDiscountElementRuleTO rule;
        private final boolean deleteVisible;
        private final int index;

        public DiscountRuleItem(@NotNull GoodsPackageDiscountElementRuleTO rule, boolean deleteVisible, int index) {
            this.rule = rule;
            this.deleteVisible = deleteVisible;
            this.index = index;
        }

        public final boolean isDeleteVisible() {
            return deleteVisible;
        }

        public final int getIndex() {
            return index;
        }

        @NotNull
        public final GoodsPackageDiscountElementRuleTO getRule() {
            return rule;
        }
    }

    /**
     * Non-static so bind and invokeRuleClick can reach the enclosing adapter's listener.
     */
    public final class DiscountRuleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ItemDiscountRuleBinding binding;

        public DiscountRuleViewHolder(@NotNull ItemDiscountRuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The watcher is attached once per holder in the constructor, not in bind, so recycled
            // holders do not accumulate watchers.
            this.binding.etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // 不允许只输入0
                    if (String.valueOf(charSequence).equals("0")) {
                        // Clearing fires onTextChanged again with an empty sequence, which does
                        // not equal "0", so this does not loop; inputs such as "05" or "10" are
                        // kept.
                        getBinding(DiscountRuleViewHolder.this).etValue.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }

        @SuppressLint({"SetTextI18n"})
        public final void bind(@NotNull DiscountRuleItem rule) {
            // Every field is reset on each bind because a holder is reused for different
            // positions.
            this.binding.setRule(rule.getRule());
            ImageView imageView = this.binding.ivDelete;
            ViewExtensionsKt.setVisible(imageView, rule.isDeleteVisible());
            // The label is the fixed prefix plus a one-based number: index 0 shows 规则1, index 2
            // shows 规则3.
            this.binding.tvRuleName.setText("规则" + (rule.getIndex() + 1));
            ImageView imageView2 = this.binding.ivDelete;
            DiscountRuleAdapter discountRuleAdapter = DiscountRuleAdapter.this;
            // The click handler is replaced on every bind so it captures the current item rather
            // than one from a position this holder showed earlier.
            imageView2.setOnClickListener(view -> invokeRuleClick(discountRuleAdapter, rule, view));
        }

        public final ItemDiscountRuleBinding getBinding(DiscountRuleViewHolder discountRuleViewHolder) {
            return discountRuleViewHolder.binding;
        }

        private final void invokeRuleClick(DiscountRuleAdapter adapter, DiscountRuleItem item, View view) {
            Function1<Integer, Unit> ruleClickListener = adapter.getRuleClickListener();
            if (ruleClickListener != null) {
                ruleClickListener.invoke(Integer.valueOf(item.getIndex()));
            }
        }
    }
}
