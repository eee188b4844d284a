/*
 * Binds the account book header item, which shows two amounts with their decimals split off and a
 * left/right option toggle. The adapter-wide showReceivable flag is written by the toggle clicks
 * in ViewHolder and read in onBindViewHolder to set the option checks and the empty view. Each
 * toggle change is reported to the optional mode listener, with true for the left option and false
 * for the right. Two further views open a confirm dialog with a fixed explanatory message.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.accountbook.model.HqIncomeExpenseTO;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class HqIncomeExpenseAdapter extends ItemViewBinder<HqIncomeExpenseTO, HqIncomeExpenseAdapter.ViewHolder> {
    /**
     * Shared by every holder and starts true. True selects the left option and the poiPrePayments
     * empty check; false selects the right option and the poiPayables check.
     */
    private boolean showReceivable = true;
    @Nullable
    private Function1<? super Boolean, Unit> modeListener = null;
    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final AccountBookHeaderBinding binding;

        public ViewHolder(@NotNull AccountBookHeaderBinding itemBinding) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
            this.binding = itemBinding;
            final ViewHolder viewHolder = this;
            final AccountBookHeaderBinding binding = itemBinding;
            // Clicking an option that is already checked returns early, so tracking and the
            // listener fire only on a real change. The checks are set directly here because
            // setShowReceivable does not rebind; the empty view follows the new mode only on the
            // next bind.
            binding.leftOption.setOnClickListener((View view) -> {
                if (viewHolder.binding.leftOption.isChecked()) {
                    return;
                }
                Analytics3.trackClick("b_eco_q2n13csy_mc", "c_eco_39ruh8gj");
                HqIncomeExpenseAdapter.this.setShowReceivable(true);
                viewHolder.binding.leftOption.setChecked(true);
                viewHolder.binding.rightOption.setChecked(false);
                Function1<Boolean, Unit> listener = HqIncomeExpenseAdapter.this.getModeListener();
                if (listener != null) {
                    listener.invoke(true);
                }
            });
            binding.rightOption.setOnClickListener((View view) -> {
                if (viewHolder.binding.rightOption.isChecked()) {
                    return;
                }
                Analytics3.trackClick("b_eco_3j0zovxl_mc", "c_eco_39ruh8gj");
                HqIncomeExpenseAdapter.this.setShowReceivable(false);
                viewHolder.binding.rightOption.setChecked(true);
                viewHolder.binding.leftOption.setChecked(false);
                Function1<Boolean, Unit> listener = HqIncomeExpenseAdapter.this.getModeListener();
                if (listener != null) {
                    listener.invoke(false);
                }
            });
            // Returns early when ClickGuard.isFastClick is true, so no dialog opens for that tap;
            // the dialog offers only a confirm button.
            binding.arrowView.setOnClickListener((View view) -> {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                String msg = "应收指供应链业务中，各门店在总部授信额度下未付款要货的总金额";
                {
                    DialogBuilder.create().setConfirmText(ResourceUtils.getString(R.string.ng_i_know)).setMessage(msg).build(view.getContext()).show();
                }
            });
            binding.iconView.setOnClickListener((View view) -> {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                String msg = "预收指供应链业务中，各门店在总部预存款的合计金额";
                {
                    DialogBuilder.create().setConfirmText(ResourceUtils.getString(R.string.ng_i_know)).setMessage(msg).build(view.getContext()).show();
                }
            });
        }

        @NotNull
        public final AccountBookHeaderBinding getBinding() {
            return this.binding;
        }
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        AccountBookHeaderBinding binding = AccountBookHeaderBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull HqIncomeExpenseTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        String receivables = item.getReceivables();
        if (receivables != null) {
            // The part before the first dot goes to valueView. Everything from the dot on, the dot
            // included, goes to labelView, and with no dot the label is empty.
            holder.getBinding().valueView.setText(StringUtils6.substringBefore(receivables, ".", null, 2, null));
            TextView labelView = holder.getBinding().labelView;
            int dotIndex = StringUtils6.indexOf(receivables, ".", 0, false, 6, null);
            String decimals = dotIndex < 0 ? "" : receivables.substring(dotIndex);
            Intrinsics.checkNotNullExpressionValue(decimals, "substring(...)");
            labelView.setText(decimals);
            // The size is chosen from the full string length, dot and decimals included: up to 9
            // characters uses ng_px60, 10 or 11 uses ng_px50, and longer strings use ng_px42.
            // Example: "1234567.89" has length 10, so it gets ng_px50.
            int length = receivables.length();
            float textSize = length <= 9 ? holder.itemView.getResources().getDimension(R.dimen.ng_px60) :
                    length <= 11 ? holder.itemView.getResources().getDimension(R.dimen.ng_px50) :
                            holder.itemView.getResources().getDimension(R.dimen.ng_px42);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since that returns
            // pixels.
            holder.getBinding().valueView.setTextSize(0, textSize);
        }

        String depositReceived = item.getDepositReceived();
        // Same split and sizing as receivables, written to amountView and subtitleView; a null
        // value leaves these views as they were last bound.
        if (depositReceived != null) {
            holder.getBinding().amountView.setText(StringUtils6.substringBefore(depositReceived, ".", null, 2, null));
            TextView subtitleView = holder.getBinding().subtitleView;
            int dotIndex = StringUtils6.indexOf(depositReceived, ".", 0, false, 6, null);
            String decimals = dotIndex < 0 ? "" : depositReceived.substring(dotIndex);
            Intrinsics.checkNotNullExpressionValue(decimals, "substring(...)");
            subtitleView.setText(decimals);
            int length = depositReceived.length();
            float textSize = length <= 9 ? holder.itemView.getResources().getDimension(R.dimen.ng_px60) :
                    length <= 11 ? holder.itemView.getResources().getDimension(R.dimen.ng_px50) :
                            holder.itemView.getResources().getDimension(R.dimen.ng_px42);
            holder.getBinding().amountView.setTextSize(0, textSize);
        }

        // In left mode the empty view shows when poiPrePayments is null or empty; in right mode
        // poiPayables is checked the same way.
        if (this.showReceivable) {
            holder.getBinding().leftOption.setChecked(true);
            holder.getBinding().rightOption.setChecked(false);
            LinearLayout emptyView = holder.getBinding().ngEmptyView;
            Intrinsics.checkNotNullExpressionValue(emptyView, "ngEmptyView");
            Collection prePayments = item.getPoiPrePayments();
            boolean isEmpty = prePayments == null || prePayments.isEmpty();
            setViewVisible(emptyView, isEmpty);
        } else {
            holder.getBinding().leftOption.setChecked(false);
            holder.getBinding().rightOption.setChecked(true);
            LinearLayout emptyView = holder.getBinding().ngEmptyView;
            Intrinsics.checkNotNullExpressionValue(emptyView, "ngEmptyView");
            Collection payables = item.getPoiPayables();
            boolean isEmpty = payables == null || payables.isEmpty();
            setViewVisible(emptyView, isEmpty);
        }

    }

    /**
     * Only stores the flag; views change on the next bind or through the click handlers.
     */
    public final void setShowReceivable(boolean showReceivable) {
        this.showReceivable = showReceivable;
    }

    @Nullable
    public final Function1<Boolean, Unit> getModeListener() {
        // The cast narrows the stored wildcard type so callers can invoke the listener with a
        // Boolean.
        return (Function1<Boolean, Unit>) this.modeListener;
    }

    public final void setModeListener(@Nullable Function1<? super Boolean, Unit> modelListener) {
        this.modeListener = modelListener;
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so a hidden view takes no layout space.
     */
    public final void setViewVisible(@NotNull View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(visible ? 0 : 8);
    }
}
