/*
 * Renders a payment summary card from a Component's elements, with each element's code choosing
 * which part of the card it fills. The parts are the headline title and amount, the settlement
 * subtitle, the next-payment line and the detail link target. The holder resets its detail state
 * on every bind and hides the whole card when there are no elements. onDetailClicked later opens
 * the stored description as a URL and logs the menu code and module name with the click.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityRouter;
import unnamed.Analytics3;
import unnamed.BaseView;
import unnamed.DimenRes2;
import unnamed.DrawableRes3;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.PaymentItemType;
import unnamed.HomePaymentLayoutBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import unnamed.TextViewDrawableKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class PaymentSummaryAdapter extends BaseItemViewBinder<Component, PaymentSummaryAdapter.PaymentSummaryHolder> {
    public PaymentSummaryAdapter(@NotNull BaseView hostView) {
        super(hostView);
        Intrinsics.checkNotNullParameter(hostView, "hostView");
    }

    @Override
    protected void onBindViewHolder(@NotNull PaymentSummaryHolder holder, @NotNull Component item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected PaymentSummaryHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        HomePaymentLayoutBinding binding = HomePaymentLayoutBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PaymentSummaryHolder(binding);
    }

    public final class PaymentSummaryHolder extends RecyclerView.ViewHolder {
        /**
         * URL for the detail link, taken from the PAYMENT_DETAILS element; null means the detail
         * click does nothing.
         */
        @Nullable
        private String description;
        /**
         * Code of the PAYMENT_DETAILS element, sent with the click event; it is 0 when no such
         * element was bound.
         */
        private int menuCode;
        @NotNull
        private final HomePaymentLayoutBinding binding;
        @NotNull
        private String moduleName;

        public PaymentSummaryHolder(@NotNull HomePaymentLayoutBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
            this.moduleName = "";
            mBinding.setViewHolder(this);
            TextView textView = mBinding.detailText;
            Intrinsics.checkNotNullExpressionValue(textView, "ngHomeDetail");
            TextViewDrawableKt.setEndDrawableRes(textView, DrawableRes3.ng_ic_jiantou_yellow, DimenRes2.ng_px24);
        }

        public final void bind(@NotNull Component item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // String.valueOf turns a null name into the text "null", which is then reported as
            // module_name.
            this.moduleName = String.valueOf(item.getName());
            // Reset so that a holder reused for a component without a PAYMENT_DETAILS element does
            // not keep the previous link or code.
            this.description = null;
            this.menuCode = 0;
            View view = this.itemView;
            Collection elements = item.getElements();
            // 8 is View.GONE and 0 is View.VISIBLE; the card hides for a null or empty list, and a
            // null list also ends the bind here.
            view.setVisibility((elements == null || elements.isEmpty()) ? 8 : 0);
            if (elements == null) {
                return;
            }
            // Tracks whether the headline currently shows the text variant.
            boolean previousIsRecentPaymentText = false;
            for (Element element : item.getElements()) {
                // Elements with a null code match no branch and are skipped.
                Integer elementCode = element.getCode();
                // Both headline codes write the same title, amount and detail views. For [TEXT,
                // RECENT_PAYMENT], TEXT writes and sets the flag, so RECENT_PAYMENT is skipped;
                // for [RECENT_PAYMENT, TEXT], both write and TEXT ends on top.
                if ((elementCode != null && elementCode.intValue() == PaymentItemType.RECENT_PAYMENT.getCode()) || (elementCode != null && elementCode.intValue() == PaymentItemType.RECENT_PAYMENT_TEXT.getCode())) {
                    boolean currentIsRecentPaymentText = elementCode != null && elementCode.intValue() == PaymentItemType.RECENT_PAYMENT_TEXT.getCode();
                    // Once the text variant has been shown, a later plain payment entry does not overwrite it
                    if (!previousIsRecentPaymentText || currentIsRecentPaymentText) {
                        TextView titleView = this.binding.titleText;
                        String name = element.getName();
                        CharSequence nameText = name;
                        // A null or empty name falls back to the ng_home_payment_title string.
                        if (nameText == null || nameText.length() == 0) {
                            name = ResourceUtils.getString(StringRes3.ng_home_payment_title);
                        } else {
                            name = element.getName();
                        }
                        titleView.setText(name);
                        TextView countView = this.binding.countText;
                        String description = element.getDescription();
                        CharSequence descriptionText = description;
                        // The fallback text applies only to the text variant; a plain payment with
                        // an empty description shows it as is.
                        if ((descriptionText == null || descriptionText.length() == 0) && currentIsRecentPaymentText) {
                            description = ResourceUtils.getString(StringRes3.ng_home_payment_text);
                        } else {
                            description = element.getDescription();
                        }
                        countView.setText(description);
                        // The text variant hides the detail link and uses the smaller ng_px28
                        // size, while the plain amount uses ng_px48; unit 0 is
                        // TypedValue.COMPLEX_UNIT_PX.
                        this.binding.detailText.setVisibility(currentIsRecentPaymentText ? 8 : 0);
                        this.binding.countText.setTextSize(0, ResourceUtils.getDimen(currentIsRecentPaymentText ? DimenRes2.ng_px28 : DimenRes2.ng_px48));
                        previousIsRecentPaymentText = currentIsRecentPaymentText;
                    }
                } else if (elementCode != null && elementCode.intValue() == PaymentItemType.SETTLEMENT_TIME.getCode()) {
                    this.binding.subtitleText.setText(element.getDescription());
                } else if (elementCode != null && elementCode.intValue() == PaymentItemType.NEXT_PAYMENT_TIME.getCode()) {
                    // A name that already contains the full-width colon is joined directly, so
                    // "A：" and "B" give "A：B"; a plain "A" also gives "A：B", and a null name
                    // yields "null：B".
                    this.binding.actionText.setText(element.getName() != null && element.getName().contains("：") ? element.getName() + element.getDescription() : element.getName() + "：" + element.getDescription());
                } else if (elementCode != null && elementCode.intValue() == PaymentItemType.PAYMENT_DETAILS.getCode()) {
                    this.description = element.getDescription();
                    this.menuCode = element.getCode();
                }
            }
        }

        public final void onDetailClicked(@NotNull View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            String str = this.description;
            // Nothing happens, not even the event, when no PAYMENT_DETAILS element set a
            // description.
            if (str != null) {
                PaymentSummaryAdapter paymentSummaryAdapter = PaymentSummaryAdapter.this;
                Analytics3.clickEventWithParams("b_eco_v2fhhs46_mc", "c_eco_ng010001", MapsKt.hashMapOf(TuplesKt.to("menu_code", String.valueOf(this.menuCode)), TuplesKt.to("module_name", this.moduleName)));
                ActivityRouter.openUrl(paymentSummaryAdapter.getHostView(), str);
            }
        }
    }
}
