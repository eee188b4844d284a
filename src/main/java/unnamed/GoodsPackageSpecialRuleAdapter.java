/*
 * Binds a package's special-rule items into RecyclerView rows through a multitype ItemViewBinder.
 * Each holder inflates its data binding once, wires an icon click that hands the row's rule object
 * to the adapter's onRuleClick callback, and sets input rules on its two edit fields; bind then
 * only swaps the view model. The callback is read at click time, so setting it after rows exist
 * still takes effect.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import me.drakeet.multitype.ItemViewBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialElementRuleTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoodsPackageSpecialRuleAdapter extends ItemViewBinder<PackageSpecialRuleItem, GoodsPackageSpecialRuleAdapter.RuleViewHolder> {
    public final class RuleViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final SpecialRuleDishItemBinding binding;

        public RuleViewHolder(@NotNull SpecialRuleDishItemBinding mBinding) {
            super(mBinding.getRoot());
            RuleViewHolder self = this;
            this.binding = mBinding;
            // If no view model is bound yet, the callback still runs, with null.
            mBinding.iconView.setOnClickListener(view -> {
                Function1<GoodsPackageSpecialElementRuleTO, Unit> ruleClick = GoodsPackageSpecialRuleAdapter.this.getOnRuleClick();
                if (ruleClick != null) {
                    GoodsPackageSpecialElementRuleTO data;
                    PackageSpecialRuleItem viewModel = self.binding.getViewModel();
                    data = (viewModel != null ? viewModel.getElementRuleTO() : null);
                    ruleClick.invoke(data);
                }
            });

            // Limits nameEdit to two decimals up to 99999.99; setFilters replaces any filters
            // already on the field, including those set by the layout.
            NgPriceUtils.DecimalInputFilter decimalFilter = new NgPriceUtils.DecimalInputFilter();
            decimalFilter.setDecimalDigits(2);
            decimalFilter.setMaxValue(99999.99);
            mBinding.nameEdit.setFilters((InputFilter[]) new NgPriceUtils.DecimalInputFilter[]{decimalFilter});
            // A lone "0" is cleared from the value field
            mBinding.valueEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {}

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only a text of exactly "0" is cleared, so "05" or "0.5" stays; setting ""
                    // fires this listener again, but "" is not "0", so it stops there.
                    if (Intrinsics.areEqual(String.valueOf(s), "0"))
                        RuleViewHolder.this.getBinding().valueEdit.setText("");
                }
            });
        }

        @NotNull
        public final SpecialRuleDishItemBinding getBinding() {
            return binding;
        }

        public final void bind(@NotNull PackageSpecialRuleItem rule) {
            Intrinsics.checkNotNullParameter(rule, "rule");
            binding.setViewModel(rule);
            // Applies the new model at once rather than on the next frame, so a recycled row does
            // not briefly show its previous item.
            binding.executePendingBindings();
        }
    }

    @Nullable
    private Function1<? super GoodsPackageSpecialElementRuleTO, Unit> onRuleClick;

    @Nullable
    public final Function1<GoodsPackageSpecialElementRuleTO, Unit> getOnRuleClick() {
        // The field is stored with ? super; this cast narrows it for callers and is unchecked.
        return (Function1<GoodsPackageSpecialElementRuleTO, Unit>) this.onRuleClick;
    }

    @Override
    protected void onBindViewHolder(@NotNull RuleViewHolder holder, @NotNull PackageSpecialRuleItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected RuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        SpecialRuleDishItemBinding binding = SpecialRuleDishItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new RuleViewHolder(binding);
    }

    public final void setOnRuleClick(@Nullable Function1<? super GoodsPackageSpecialElementRuleTO, Unit> onRuleClick) {
        this.onRuleClick = onRuleClick;
    }
}
