package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodPropertyVO;

/**
 * Views of the read-only pay-method page (ng_pay_method_read_fragment): one text row a property,
 * and the merchant section.
 */
public final class PayMethodReadBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView typeNoText;

    @NonNull
    public final TextView typeNameText;

    @NonNull
    public final TextView exchangeRateText;

    @NonNull
    public final TextView realReceiveText;

    @NonNull
    public final TextView couponRealReceiveText;

    @NonNull
    public final TextView givenBalanceText;

    @NonNull
    public final TextView pointsDeductionText;

    @NonNull
    public final TextView storeBalanceText;

    @NonNull
    public final TextView couponDiscountText;

    @NonNull
    public final TextView couponCommissionText;

    @NonNull
    public final TextView couponPromotionText;

    @NonNull
    public final TextView posDisplayText;

    @NonNull
    public final TextView dcHelperDisplayText;

    @NonNull
    public final TextView canDepositText;

    @NonNull
    public final TextView canRisePointsText;

    @NonNull
    public final TextView canRepaymentText;

    @NonNull
    public final TextView storeDepositText;

    @NonNull
    public final TextView canInvoiceText;

    @NonNull
    public final TextView buyGiftCardText;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final View merchantInfoView;

    private PayMethodReadBinding(@NonNull View root) {
        this.root = root;
        nameText = root.findViewById(R.id.ng_pay_method_read_name_text);
        statusText = root.findViewById(R.id.ng_pay_method_read_status_text);
        typeNoText = root.findViewById(R.id.ng_pay_method_read_type_no_text);
        typeNameText = root.findViewById(R.id.ng_pay_method_read_type_name_text);
        exchangeRateText = root.findViewById(R.id.ng_pay_method_read_exchange_rate_text);
        realReceiveText = root.findViewById(R.id.ng_pay_method_read_real_receive_text);
        couponRealReceiveText = root.findViewById(R.id.ng_pay_method_read_coupon_real_receive_text);
        givenBalanceText = root.findViewById(R.id.ng_pay_method_read_given_balance_text);
        pointsDeductionText = root.findViewById(R.id.ng_pay_method_read_points_deduction_text);
        storeBalanceText = root.findViewById(R.id.ng_pay_method_read_store_balance_text);
        couponDiscountText = root.findViewById(R.id.ng_pay_method_read_coupon_discount_text);
        couponCommissionText = root.findViewById(R.id.ng_pay_method_read_coupon_commission_text);
        couponPromotionText = root.findViewById(R.id.ng_pay_method_read_coupon_promotion_text);
        posDisplayText = root.findViewById(R.id.ng_pay_method_read_pos_display_text);
        dcHelperDisplayText = root.findViewById(R.id.ng_pay_method_read_dc_helper_display_text);
        canDepositText = root.findViewById(R.id.ng_pay_method_read_can_deposit_text);
        canRisePointsText = root.findViewById(R.id.ng_pay_method_read_can_rise_points_text);
        canRepaymentText = root.findViewById(R.id.ng_pay_method_read_can_repayment_text);
        storeDepositText = root.findViewById(R.id.ng_pay_method_read_store_deposit_text);
        canInvoiceText = root.findViewById(R.id.ng_pay_method_read_can_invoice_text);
        buyGiftCardText = root.findViewById(R.id.ng_pay_method_read_buy_gift_card_text);
        commentText = root.findViewById(R.id.ng_pay_method_read_comment_text);
        merchantInfoView = root.findViewById(R.id.ng_pay_method_read_merchant_info);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The rows are filled by the page itself, so the property labels are not kept.
     */
    public void setPropertyVO(@Nullable PayMethodPropertyVO propertyVO) {
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static PayMethodReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_pay_method_read_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new PayMethodReadBinding(root);
    }
}
