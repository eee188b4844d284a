/*
 * Binds each GoodsPackageReduceRule row of a multitype RecyclerView list to an inflated
 * GoodsReduceRuleDishItemBinding and reports taps on the row's icon. onCreateViewHolder builds a
 * RuleViewHolder, which sets up its click handler and input fields once; onBindViewHolder then
 * hands each rule to bindRule, which stores it as the binding's model. A tap on the icon reads
 * that model at click time and passes its element rule to the listener set through setListener.
 * When no listener is set, the tap does nothing. The switchLine field accepts decimals only, and
 * validityLine drops a lone zero.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageReduceElementRuleTO;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GoodsPackageReduceAdapter extends ItemViewBinder<GoodsPackageReduceRule, GoodsPackageReduceAdapter.RuleViewHolder> {

    /**
     * Read only when a tap happens, so a listener set or replaced after rows exist still takes
     * effect; null means taps are ignored.
     */
    @Nullable
    private Function1<? super GoodsPackageReduceElementRuleTO, Unit> listener;

    @Nullable
    public final Function1<GoodsPackageReduceElementRuleTO, Unit> getListener() {
        return (Function1<GoodsPackageReduceElementRuleTO, Unit>) listener;
    }

    @Override
    protected void onBindViewHolder(@NotNull RuleViewHolder holder, @NotNull GoodsPackageReduceRule item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bindRule(item);
    }

    @NotNull
    @Override
    protected RuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is not attached here because RecyclerView adds the row view itself.
        GoodsReduceRuleDishItemBinding binding = GoodsReduceRuleDishItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new RuleViewHolder(binding);
    }

    public final void setListener(@Nullable Function1<? super GoodsPackageReduceElementRuleTO, Unit> unaryFunction) {
        this.listener = unaryFunction;
    }

    /**
     * Holds one row's binding; the click handler and the input rules are set up once in the
     * constructor and stay across rebinds.
     */
    public final class RuleViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final GoodsReduceRuleDishItemBinding binding;

        public RuleViewHolder(@NotNull GoodsReduceRuleDishItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "mBinding");
            this.binding = binding;
            RuleViewHolder holder = this;
            // The handler looks up the holder's model when clicked, so a recycled row reports the
            // rule it shows now, not the one it was created for.
            binding.icon.setOnClickListener(view -> {
                onItemClick(GoodsPackageReduceAdapter.this, holder, view);
            });
            // Limits switchLine to at most 2 decimal places and a value of at most 99999.99.
            NgPriceUtils.DecimalInputFilter decimalInputFilter = new NgPriceUtils.DecimalInputFilter();
            decimalInputFilter.setDecimalDigits(2);
            decimalInputFilter.setMaxValue(99999.99);
            binding.switchLine.setFilters(new NgPriceUtils.DecimalInputFilter[]{decimalInputFilter});
            binding.validityLine.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // a lone "0" is cleared from the field
                    if (Intrinsics.areEqual(String.valueOf(charSequence), "0")) {
                        // Clearing fires onTextChanged again with empty text, which does not match
                        // "0", so this does not loop.
                        RuleViewHolder.this.getBinding().validityLine.setText("");
                    }
                }
            });
        }

        public final void bindRule(@NotNull GoodsPackageReduceRule rule) {
            Intrinsics.checkNotNullParameter(rule, "rule");
            this.binding.setModel(rule);
            // Applies the new model at once rather than on the next frame, so the row shows the
            // right rule before RecyclerView lays it out.
            this.binding.executePendingBindings();
        }

        /**
         * If bindRule has not yet run, the model is null and the listener receives null instead of
         * an element rule.
         */
        private static final void onItemClick(GoodsPackageReduceAdapter goodsPackageReduceAdapter, RuleViewHolder holder, View view) {
            Function1<GoodsPackageReduceElementRuleTO, Unit> listener = goodsPackageReduceAdapter.getListener();
            if (listener != null) {
                GoodsPackageReduceRule model = holder.binding.getModel();
                listener.invoke(model != null ? model.getElementRule() : null);
            }
        }

        @NotNull
        public final GoodsReduceRuleDishItemBinding getBinding() {
            return this.binding;
        }
    }
}
