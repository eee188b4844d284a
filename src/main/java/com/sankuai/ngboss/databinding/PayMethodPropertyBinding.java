package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodPropertyVO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Views of the pay-method property page (ng_pay_method_property_fragment): the name, the income
 * rules, the switches, the take-away rules, the merchant section and the save button; each group
 * sits in its own layout that the page shows or hides.
 */
public final class PayMethodPropertyBinding {

    @NonNull
    private final View root;

    @NonNull
    public final NGSingleLineEditView nameEdit;

    @NonNull
    public final TextView typeNoView;

    @NonNull
    public final View detailLayout;

    @NonNull
    public final View storeModuleLayout;

    @NonNull
    public final View realReceiveLayout;

    @NonNull
    public final NGSingleLineEditView realReceiveTitleView;

    @NonNull
    public final NGSingleLineQuestionMarkView realReceiveView;

    @NonNull
    public final View couponRealReceiveLayout;

    @NonNull
    public final NGSingleLineQuestionMarkView couponRealReceiveView;

    @NonNull
    public final View givenBalanceLayout;

    @NonNull
    public final NGSingleLineQuestionMarkView givenBalanceView;

    @NonNull
    public final View pointsDeductionLayout;

    @NonNull
    public final NGSingleLineQuestionMarkView pointsDeductionView;

    @NonNull
    public final View storeBalanceLayout;

    @NonNull
    public final NGSingleLineQuestionMarkView storeBalanceView;

    @NonNull
    public final View couponDiscountLayout;

    @NonNull
    public final NGSingleLineQuestionMarkView couponDiscountView;

    @NonNull
    public final View couponCommissionLayout;

    @NonNull
    public final NGSingleLineQuestionMarkView couponCommissionView;

    @NonNull
    public final View couponPromotionLayout;

    @NonNull
    public final NGSingleLineEditView couponPromotionView;

    @NonNull
    public final View posDisplayLayout;

    @NonNull
    public final NGSwitchLineView posDisplaySwitch;

    @NonNull
    public final View dcHelperDisplayLayout;

    @NonNull
    public final NGSwitchLineView dcHelperDisplaySwitch;

    @NonNull
    public final View depositLayout;

    @NonNull
    public final NGSwitchLineView depositSwitch;

    @NonNull
    public final View risePointsLayout;

    @NonNull
    public final NGSwitchLineView risePointsSwitch;

    @NonNull
    public final View repaymentLayout;

    @NonNull
    public final NGSwitchLineView repaymentSwitch;

    @NonNull
    public final View storeDepositLayout;

    @NonNull
    public final NGSwitchLineView storeDepositSwitch;

    @NonNull
    public final View invoiceLayout;

    @NonNull
    public final NGSwitchLineView invoiceSwitch;

    @NonNull
    public final View buyGiftCardLayout;

    @NonNull
    public final NGSwitchLineView buyGiftCardSwitch;

    @NonNull
    public final View wmRealIncomeLayout;

    @NonNull
    public final NGSingleLineView wmRealIncomeView;

    @NonNull
    public final TextView wmRealIncomeValueView;

    @NonNull
    public final View wmPlatformFeeLayout;

    @NonNull
    public final NGSingleLineQuestionMarkView wmPlatformFeeView;

    @NonNull
    public final View wmPartRefundLayout;

    @NonNull
    public final NGSingleLineView wmPartRefundView;

    @NonNull
    public final TextView wmPartRefundValueView;

    @NonNull
    public final View wmOtherPayLayout;

    @NonNull
    public final NGSingleLineView wmOtherPayView;

    @NonNull
    public final TextView wmOtherPayValueView;

    @NonNull
    public final View merchantInfoLayout;

    @NonNull
    public final TextView merchantIdView;

    @NonNull
    public final TextView merchantNameView;

    @NonNull
    public final Button saveButton;

    private PayMethodPropertyBinding(@NonNull View root) {
        this.root = root;
        nameEdit = root.findViewById(R.id.ng_pay_method_property_name_edit);
        typeNoView = root.findViewById(R.id.ng_pay_method_property_type_no_view);
        detailLayout = root.findViewById(R.id.ng_pay_method_property_detail_layout);
        storeModuleLayout = root.findViewById(R.id.ng_pay_method_property_store_module_layout);
        realReceiveLayout = root.findViewById(R.id.ng_pay_method_property_real_receive_layout);
        realReceiveTitleView = root.findViewById(R.id.ng_pay_method_property_real_receive_title_view);
        realReceiveView = root.findViewById(R.id.ng_pay_method_property_real_receive_view);
        couponRealReceiveLayout = root.findViewById(R.id.ng_pay_method_property_coupon_real_receive_layout);
        couponRealReceiveView = root.findViewById(R.id.ng_pay_method_property_coupon_real_receive_view);
        givenBalanceLayout = root.findViewById(R.id.ng_pay_method_property_given_balance_layout);
        givenBalanceView = root.findViewById(R.id.ng_pay_method_property_given_balance_view);
        pointsDeductionLayout = root.findViewById(R.id.ng_pay_method_property_points_deduction_layout);
        pointsDeductionView = root.findViewById(R.id.ng_pay_method_property_points_deduction_view);
        storeBalanceLayout = root.findViewById(R.id.ng_pay_method_property_store_balance_layout);
        storeBalanceView = root.findViewById(R.id.ng_pay_method_property_store_balance_view);
        couponDiscountLayout = root.findViewById(R.id.ng_pay_method_property_coupon_discount_layout);
        couponDiscountView = root.findViewById(R.id.ng_pay_method_property_coupon_discount_view);
        couponCommissionLayout = root.findViewById(R.id.ng_pay_method_property_coupon_commission_layout);
        couponCommissionView = root.findViewById(R.id.ng_pay_method_property_coupon_commission_view);
        couponPromotionLayout = root.findViewById(R.id.ng_pay_method_property_coupon_promotion_layout);
        couponPromotionView = root.findViewById(R.id.ng_pay_method_property_coupon_promotion_view);
        posDisplayLayout = root.findViewById(R.id.ng_pay_method_property_pos_display_layout);
        posDisplaySwitch = root.findViewById(R.id.ng_pay_method_property_pos_display_switch);
        dcHelperDisplayLayout = root.findViewById(R.id.ng_pay_method_property_dc_helper_display_layout);
        dcHelperDisplaySwitch = root.findViewById(R.id.ng_pay_method_property_dc_helper_display_switch);
        depositLayout = root.findViewById(R.id.ng_pay_method_property_deposit_layout);
        depositSwitch = root.findViewById(R.id.ng_pay_method_property_deposit_switch);
        risePointsLayout = root.findViewById(R.id.ng_pay_method_property_rise_points_layout);
        risePointsSwitch = root.findViewById(R.id.ng_pay_method_property_rise_points_switch);
        repaymentLayout = root.findViewById(R.id.ng_pay_method_property_repayment_layout);
        repaymentSwitch = root.findViewById(R.id.ng_pay_method_property_repayment_switch);
        storeDepositLayout = root.findViewById(R.id.ng_pay_method_property_store_deposit_layout);
        storeDepositSwitch = root.findViewById(R.id.ng_pay_method_property_store_deposit_switch);
        invoiceLayout = root.findViewById(R.id.ng_pay_method_property_invoice_layout);
        invoiceSwitch = root.findViewById(R.id.ng_pay_method_property_invoice_switch);
        buyGiftCardLayout = root.findViewById(R.id.ng_pay_method_property_buy_gift_card_layout);
        buyGiftCardSwitch = root.findViewById(R.id.ng_pay_method_property_buy_gift_card_switch);
        wmRealIncomeLayout = root.findViewById(R.id.ng_pay_method_property_wm_real_income_layout);
        wmRealIncomeView = root.findViewById(R.id.ng_pay_method_property_wm_real_income_view);
        wmRealIncomeValueView = root.findViewById(R.id.ng_pay_method_property_wm_real_income_value_view);
        wmPlatformFeeLayout = root.findViewById(R.id.ng_pay_method_property_wm_platform_fee_layout);
        wmPlatformFeeView = root.findViewById(R.id.ng_pay_method_property_wm_platform_fee_view);
        wmPartRefundLayout = root.findViewById(R.id.ng_pay_method_property_wm_part_refund_layout);
        wmPartRefundView = root.findViewById(R.id.ng_pay_method_property_wm_part_refund_view);
        wmPartRefundValueView = root.findViewById(R.id.ng_pay_method_property_wm_part_refund_value_view);
        wmOtherPayLayout = root.findViewById(R.id.ng_pay_method_property_wm_other_pay_layout);
        wmOtherPayView = root.findViewById(R.id.ng_pay_method_property_wm_other_pay_view);
        wmOtherPayValueView = root.findViewById(R.id.ng_pay_method_property_wm_other_pay_value_view);
        merchantInfoLayout = root.findViewById(R.id.ng_pay_method_property_merchant_info_layout);
        merchantIdView = root.findViewById(R.id.ng_pay_method_property_merchant_id_view);
        merchantNameView = root.findViewById(R.id.ng_pay_method_property_merchant_name_view);
        saveButton = root.findViewById(R.id.ng_pay_method_property_save_button);
        NGSingleLineEditView.setTitle(nameEdit, "名称");
        NGSingleLineEditView.setTitle(realReceiveTitleView, "计收入规则");
        NGSingleLineQuestionMarkView.setTitle(realReceiveView, "支付金额");
        NGSingleLineQuestionMarkView.setTitle(couponRealReceiveView, "券实收");
        NGSingleLineQuestionMarkView.setTitle(givenBalanceView, "赠送余额");
        NGSingleLineQuestionMarkView.setTitle(pointsDeductionView, "积分抵扣");
        NGSingleLineQuestionMarkView.setTitle(storeBalanceView, "储值余额");
        NGSingleLineQuestionMarkView.setTitle(couponDiscountView, "团购券计收入");
        NGSingleLineQuestionMarkView.setTitle(couponCommissionView, "团购券佣金");
        NGSingleLineEditView.setTitle(couponPromotionView, "团购券优惠");
        NGSwitchLineView.setTitle(posDisplaySwitch, "收银端显示");
        NGSwitchLineView.setTitle(dcHelperDisplaySwitch, "点餐助手显示");
        NGSwitchLineView.setTitle(depositSwitch, "可用于押金");
        NGSwitchLineView.setTitle(risePointsSwitch, "参与集客积分");
        NGSwitchLineView.setTitle(repaymentSwitch, "可用于还款");
        NGSwitchLineView.setTitle(storeDepositSwitch, "可收订金");
        NGSwitchLineView.setTitle(invoiceSwitch, "可开发票");
        NGSwitchLineView.setTitle(buyGiftCardSwitch, "可购买礼品卡");
        NGSingleLineView.setTitle(wmRealIncomeView, "外卖预计收入");
        NGSingleLineQuestionMarkView.setTitle(wmPlatformFeeView, "平台服务费");
        NGSingleLineView.setTitle(wmPartRefundView, "部分退款");
        NGSingleLineView.setTitle(wmOtherPayView, "其他支付");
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
     * The page's handlers are set on the views directly, so the page is not kept.
     */
    public void setFragment(@Nullable Object fragment) {
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static PayMethodPropertyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_pay_method_property_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new PayMethodPropertyBinding(root);
    }
}
