package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter with three tap targets per row. The title reports the model to the item listener. The
 * content calls the callback's onPrimaryAction, and the icon calls onSecondaryAction.
 */
public final class ComboDishAdapter extends BaseListAdapter2<YodaModel, ComboDishAdapter.ComboDishViewHolder> {
    @Nullable
    private ActionCallback callback;
    @Nullable
    private im4<? super YodaModel, jhf> listener;

    public static final ActionCallback getCallback(ComboDishAdapter comboDishAdapter) {
        return comboDishAdapter.callback;
    }

    @Nullable
    public final im4<YodaModel, jhf> getOnItemClickListener() {
        return (im4<YodaModel, jhf>) this.listener;
    }

    @Override // unnamed.BaseListAdapter2
    protected void onBindItem(@NotNull ComboDishViewHolder comboDishViewHolder, @NotNull YodaModel yodaModel) {
        fj6.f(comboDishViewHolder, "holder");
        fj6.f(yodaModel, "item");
        comboDishViewHolder.bind(yodaModel);
    }

    @Override // unnamed.BaseListAdapter2
    @NotNull
    protected ComboDishViewHolder onCreateItemViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        fj6.f(layoutInflater, "inflater");
        fj6.f(viewGroup, "parent");
        OutRuleBinding inflate = OutRuleBinding.inflate(layoutInflater, viewGroup, false);
        fj6.e(inflate, "inflate(...)");
        return new ComboDishViewHolder(inflate);
    }

    @NotNull
    public final ComboDishAdapter setCallback(@NotNull ActionCallback actionCallback) {
        fj6.f(actionCallback, "callback");
        this.callback = actionCallback;
        return this;
    }

    public final void setOnItemClickListener(@Nullable im4<? super YodaModel, jhf> listener) {
        this.listener = listener;
    }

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

        public final void bind(@NotNull YodaModel yodaModel) {
            fj6.f(yodaModel, "item");
            this.binding.setModel(yodaModel);
            TextView textView = this.binding.ruleTitle;
            boolean visible = true;
            // The rule title is shown only when the model has a rule and the
            // PROMOTION_SPECIAL_DISH_COMBO switch has no valid URL. In every other case it is
            // gone.
            if (!yodaModel.hasRule() || VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_SPECIAL_DISH_COMBO)) {
                visible = false;
            }
            textView.setVisibility(visible ? 0 : 8);
            // The listener and callback are read when the tap happens. If either is null at that
            // moment, the tap is ignored.
            this.binding.ruleTitle.setOnClickListener(view -> {
                im4<YodaModel, jhf> clickListener = ComboDishAdapter.this.getOnItemClickListener();
                if (clickListener != null) {
                    clickListener.invoke(yodaModel);
                }
            });
            this.binding.A();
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
            fj6.f(outRuleBinding, "mBinding");
            super(outRuleBinding.b());
            this.binding = outRuleBinding;
        }
    }
}
