/*
 * Binds goods full-reduction rule items into list rows through the MultiType ItemViewBinder. The
 * host configures it with fluent setters for a click callback and a dish-extension map. Each new
 * ViewHolder installs price input filters once. Each bind pushes the item's fields, its first
 * element rule and the current map into the cell binding, then wires two click listeners that
 * forward to the callback.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GoodsFullReduceRuleAdapter extends ItemViewBinder<GoodsFullReduceRuleTO, GoodsFullReduceRuleAdapter.ViewHolder> {
    @Nullable
    private Callback callback;
    @NotNull
    private HashMap<Long, DishExtensionInfoTO> dishExtensionMap = new HashMap<>();

    @NotNull
    public final GoodsFullReduceRuleAdapter setCallback(@NotNull Callback callback) {
        this.callback = callback;
        return this;
    }

    @NotNull
    public final GoodsFullReduceRuleAdapter setDishExtensionMap(@NotNull HashMap<Long, DishExtensionInfoTO> map) {
        // The caller's map is stored by reference, not copied, so the adapter sees any later edits
        // the caller makes to it.
        this.dishExtensionMap = map;
        return this;
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder viewHolder, @NotNull GoodsFullReduceRuleTO item) {
        viewHolder.bind(item);
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        GoodsFullReduceRuleCellBinding inflate = GoodsFullReduceRuleCellBinding.inflate(inflater, parent, false);
        return new ViewHolder(inflate);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final GoodsFullReduceRuleCellBinding binding;

        public ViewHolder(@NotNull GoodsFullReduceRuleCellBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            // One filter instance, allowing two decimal places and at most 999999.99, is shared by
            // the discount and threshold inputs.
            NgPriceUtils.DecimalInputFilter priceInputFilter = new NgPriceUtils.DecimalInputFilter();
            priceInputFilter.setDecimalDigits(2);
            priceInputFilter.setMaxValue(999999.99);
            mBinding.discountInput.setFilters((InputFilter[]) new NgPriceUtils.DecimalInputFilter[]{priceInputFilter});
            mBinding.thresholdInput.setFilters((InputFilter[]) new NgPriceUtils.DecimalInputFilter[]{priceInputFilter});
        }

        public final void bind(@NotNull GoodsFullReduceRuleTO item) {
            // The cell's enabled state follows the rule's repeatable flag.
            this.binding.setEnabled(item.getRepeatable());
            this.binding.setRuleText(item.getRulesSizeStr());
            GoodsFullReduceElementRuleTO elementRule;
            // A rule with no element rules gets a new empty GoodsFullReduceElementRuleTO instead
            // of null.
            if (item.getElementRuleList().size() >= 1) {
                elementRule = item.getElementRuleList().get(0);
            } else {
                elementRule = new GoodsFullReduceElementRuleTO();
            }
            this.binding.setRule(elementRule);
            this.binding.setDishExtensionInfos(GoodsFullReduceRuleAdapter.this.dishExtensionMap);
            RelativeLayout ruleLineView = this.binding.ruleLineView;
            GoodsFullReduceRuleAdapter adapter = GoodsFullReduceRuleAdapter.this;
            // Listeners are set on every bind and replace those left from the row's previous item.
            ruleLineView.setOnClickListener(view -> onRootClick(adapter, view));
            TextView titleView = this.binding.titleView;
            // A tap on the rule line calls onDelete (the page opens its rule page), while a tap on the
            // title calls onEdit (the page opens the dish picker of the rule).
            titleView.setOnClickListener(view -> onTextClick(adapter, view));
        }

        private static final void onRootClick(final GoodsFullReduceRuleAdapter adapter, final View view) {
            // The callback is read when the tap happens, so one set after binding still applies;
            // if none is set, the tap does nothing.
            final Callback callback = adapter.callback;
            if (callback != null) {
                callback.onDelete();
            }
        }

        private static final void onTextClick(final GoodsFullReduceRuleAdapter adapter, final View view) {
            final Callback callback = adapter.callback;
            if (callback != null) {
                callback.onEdit();
            }
        }
    }

    /**
     * Implemented by the host; neither method receives the row or its rule.
     */
    public interface Callback {
        void onDelete();
        void onEdit();
    }
}
