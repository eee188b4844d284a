/*
 * Binds a GoodsHeaderItem row for a multitype list, using the OutRuleBinding layout. The row has
 * three tappable parts: the rule title sends the bound item to a Kotlin function listener, while
 * the rule content and rule icon call the primary and secondary actions of an optional
 * ActionCallback. Both handlers are read from the adapter when a tap happens, so replacing them
 * later affects rows that are already bound.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComboDishAdapter extends ItemViewBinder<GoodsHeaderItem, ComboDishAdapter.ComboDishViewHolder> {
    @Nullable
    private ActionCallback callback;
    @Nullable
    private Function1<? super GoodsHeaderItem, Unit> listener;

    /**
     * Static accessor that the holder's click lambdas use to reach the adapter's callback.
     */
    public static final ActionCallback getCallback(ComboDishAdapter comboDishAdapter) {
        return comboDishAdapter.callback;
    }

    @Nullable
    public final Function1<GoodsHeaderItem, Unit> getOnItemClickListener() {
        return (Function1<GoodsHeaderItem, Unit>) this.listener;
    }

    @Override // unnamed.BaseListAdapter2
    protected void onBindViewHolder(@NotNull ComboDishViewHolder comboDishViewHolder, @NotNull GoodsHeaderItem yodaModel) {
        Intrinsics.checkNotNullParameter(comboDishViewHolder, "holder");
        Intrinsics.checkNotNullParameter(yodaModel, "item");
        comboDishViewHolder.bind(yodaModel);
    }

    @Override // unnamed.BaseListAdapter2
    @NotNull
    protected ComboDishViewHolder onCreateViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        OutRuleBinding inflate = OutRuleBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ComboDishViewHolder(inflate);
    }

    @NotNull
    public final ComboDishAdapter setCallback(@NotNull ActionCallback actionCallback) {
        Intrinsics.checkNotNullParameter(actionCallback, "callback");
        this.callback = actionCallback;
        return this;
    }

    public final void setOnItemClickListener(@Nullable Function1<? super GoodsHeaderItem, Unit> listener) {
        this.listener = listener;
    }

    /**
     * Receives taps on a row's rule content (primary) and rule icon (secondary).
     */
    public interface ActionCallback {

        final class DefaultImpls {
            // Empty default body of onPrimaryAction.
            public static void onPrimaryAction(@NotNull ActionCallback actionCallback) {
            }
        }

        void onPrimaryAction();

        void onSecondaryAction();
    }

    public final class ComboDishViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private OutRuleBinding binding;

        /**
         * Sets the model on the binding, then decides the title's visibility and wires the three
         * click targets.
         */
        public final void bind(@NotNull GoodsHeaderItem yodaModel) {
            Intrinsics.checkNotNullParameter(yodaModel, "item");
            this.binding.setModel(yodaModel);
            TextView textView = this.binding.ruleTitle;
            boolean visible = true;
            // The title shows only when the item asks for the question and hasValidUrl reports
            // false for the combo-dish feature switch. For example, showQuestion true with
            // hasValidUrl false gives VISIBLE (0); any other pair gives GONE (8).
            if (!yodaModel.getShowQuestion() || VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_COMBO)) {
                visible = false;
            }
            textView.setVisibility(visible ? 0 : 8);
            this.binding.ruleTitle.setOnClickListener(view -> {
                Function1<GoodsHeaderItem, Unit> clickListener = ComboDishAdapter.this.getOnItemClickListener();
                if (clickListener != null) {
                    clickListener.invoke(yodaModel);
                }
            });
            // Flushes the pending binding now, so the row shows the new model before it is drawn.
            this.binding.executePendingBindings();
            this.binding.ruleContent.setOnClickListener(view -> {
                ActionCallback actionCallback = ComboDishAdapter.getCallback(ComboDishAdapter.this);
                if (actionCallback != null) {
                    actionCallback.onPrimaryAction();
                }
            });
            this.binding.ruleIcon.setOnClickListener(view -> {
                ActionCallback actionCallback = ComboDishAdapter.getCallback(ComboDishAdapter.this);
                if (actionCallback != null) {
                    actionCallback.onSecondaryAction();
                }
            });
        }

        public ComboDishViewHolder(@NotNull OutRuleBinding outRuleBinding) {
            super(outRuleBinding.getRoot());
            Intrinsics.checkNotNullParameter(outRuleBinding, "mBinding");
            this.binding = outRuleBinding;
        }
    }
}
