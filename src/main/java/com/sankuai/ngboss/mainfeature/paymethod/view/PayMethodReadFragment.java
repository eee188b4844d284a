/*
 * Displays one pay method's settings as read-only rows. onInitBusinessView copies the identifiers
 * from the arguments into fields and subscribes to payDetail, and onFragmentAdd then queries the
 * detail with those fields, so the argument step must run first. When a detail with a payment
 * arrives, the matching property description is looked up; it decides which rows are visible and
 * whether each flag shows its positive or its negative label. Merchant info is bound last, before
 * the property object is handed to the binding.
 */
package com.sankuai.ngboss.mainfeature.paymethod.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import unnamed.StringUtils2;
import com.sankuai.ngboss.databinding.PayMethodReadBinding;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodPropertyVO;
import com.sankuai.ngboss.mainfeature.paymethod.viewmodel.PayMethodPropertyViewModel;

import java.util.List;

public class PayMethodReadFragment extends BaseStateFragment<PayMethodPropertyViewModel> {

    /**
     * The public keys can be used by callers that open this page; all of these values must match
     * the bundle keys that PayMethodFragment writes.
     */
    public static final String PAYMETHOD_IDS = "paymethodIds";
    public static final String PAYMETHOD_PROPERTY_TYPE = "paymethodPropertyType";
    private static final String PAYMETHOD_NAME = "paymethodName";
    private static final String PAYMETHOD_ID = "paymethodId";
    private static final String PAYMETHOD_TYPE_CODE = "paymethodTypeCode";
    private static final String FIRST_LEVEL_CODE = "firstLevelCode";
    private static final String PAYMENT_DATA_MODULE = "paymentDataModule";
    private static final String OPERATED_POI_ID = "operatedpoiId";
    /**
     * Property description chosen from the view model for this pay method; it supplies row
     * visibility, labels and the merchant comment.
     */
    private PayMethodPropertyVO propertyVO;
    private PayMethodReadBinding binding;
    private String paymethodName;
    private int paymethodId;
    private int paymethodTypeCode;
    /**
     * Kept as a string because it arrives that way. onFragmentAdd parses it, so it must hold
     * digits: "3" becomes 3, and the default "0" becomes 0.
     */
    private String firstLevelCode = "0";
    private int paymentDataModule;
    private PayDetailTO payDetail;
    private int operatedPoiId;
    private List<Integer> paymethodIds;
    private int propertyType;

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {

        // Without arguments no view is built and no observer is registered, so query results are
        // never shown.
        if (getArguments() == null) return null;

        setTitle(ResourceUtils.getString(R.string.ng_paymethod_read_title));
        binding = PayMethodReadBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        // A missing store id reads as 0.
        operatedPoiId = getArguments().getInt(OPERATED_POI_ID, 0);

        paymethodName = arguments.getString(PAYMETHOD_NAME);
        // Missing int arguments read as 0. propertyType and paymethodTypeCode together select the
        // property description later.
        propertyType = arguments.getInt(PAYMETHOD_PROPERTY_TYPE);
        paymethodId = arguments.getInt(PAYMETHOD_ID);
        paymethodIds = arguments.getIntegerArrayList(PAYMETHOD_IDS);
        paymethodTypeCode = arguments.getInt(PAYMETHOD_TYPE_CODE);
        firstLevelCode = arguments.getString(FIRST_LEVEL_CODE, "0");
        paymentDataModule = arguments.getInt(PAYMENT_DATA_MODULE);

        ((PayMethodPropertyViewModel) getViewModel()).payDetail.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                setPayDetail((PayDetailTO) o);
            }

            public void setPayDetail(@Nullable PayDetailTO payDetailTO) {
                payDetail = payDetailTO;
                // A detail without a payment is still stored, but nothing is rebound, so the page
                // keeps its earlier content.
                if (payDetail == null || payDetail.getPayment() == null) {
                    return;
                }
                // A foreign-currency flag of 1 selects the foreign variant of the property.
                // Visibility is applied before the texts, and setPropertyVO runs last so the
                // binding sees any comment that bindMerchantInfo adds.
                propertyVO = ((PayMethodPropertyViewModel) getViewModel()).findProperty(paymethodTypeCode, propertyType, payDetail.payment.getForeignCurrencyFlag() == 1, firstLevelCode);
                updateFieldVisibility();
                bindPayMethodDetails();
                bindMerchantInfo();
                binding.setPropertyVO(propertyVO);
            }
        });
        return binding.getRoot();
    }

    @NonNull
    protected PayMethodPropertyViewModel obtainViewModel() {

        return ViewModelProviders.of(this).get(PayMethodPropertyViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
        ((PayMethodPropertyViewModel) getViewModel()).queryPayDetail(Integer.parseInt(firstLevelCode), operatedPoiId, paymethodId, paymethodIds, paymentDataModule);
    }

    public void onPageDestroy() {

    }

    /**
     * Each flag row shows the property's positive label when the payment's flag equals 1 and the
     * negative label otherwise, so a 0 gives the negative label.
     */
    private void bindPayMethodDetails() {

        if (payDetail == null || payDetail.getPayment() == null) {
            return;
        }

        if (propertyVO == null) {
            return;
        }

        bindIncomeRules();

        // The rate row is visible only for foreign currency, but its text is set in every case,
        // with a null rate formatted as 0.
        binding.exchangeRateText.setVisibility(payDetail.getPayment().getForeignCurrencyFlag() == 1 ? View.VISIBLE : View.GONE);
        binding.exchangeRateText.setText("1元人民币= " + NgPriceUtils.formatFenAsYuan(payDetail.getPayment().getExchangeRate() == null ? 0 : payDetail.getPayment().getExchangeRate()) + " (" + payDetail.getPayment().monetaryUnit + payDetail.getPayment().monetaryCode + ")");
        binding.statusText.setText(ResourceUtils.getString(payDetail.getPayment().getStatus() == 1 ? R.string.ng_pay_method_status_open : R.string.ng_pay_method_status_close));

        binding.nameText.setText(payDetail.getPayment().getName());
        binding.typeNoText.setText(payDetail.getPayment().getTypeNo());
        binding.typeNameText.setText(payDetail.getPayment().typeName);
        binding.posDisplayText.setText(payDetail.getPayment().getPosDisplay() == 1 ? propertyVO.getPosDisplay().getPositive() : propertyVO.getPosDisplay().getNegative());
        binding.dcHelperDisplayText.setText(payDetail.getPayment().getDcHelperDisplay() == 1 ? propertyVO.getDcHelperDisplay().getPositive() : propertyVO.getDcHelperDisplay().getNegative());
        binding.canDepositText.setText(payDetail.getPayment().getCanDeposit() == 1 ? propertyVO.getCanDeposit().getPositive() : propertyVO.getCanDeposit().getNegative());
        binding.canRisePointsText.setText(payDetail.getPayment().getCanRisePoints() == 1 ? propertyVO.getCanRisePoints().getPositive() : propertyVO.getCanRisePoints().getNegative());
        binding.canRepaymentText.setText(payDetail.getPayment().getCanRepayment() == 1 ? propertyVO.getCanRepayment().getPositive() : propertyVO.getCanRepayment().getNegative());
        binding.couponPromotionText.setText(payDetail.getPayment().getCouponPromotionRealReceiveType() == 1 ? propertyVO.getCouponPromotionRealReceiveType().getPositive() : propertyVO.getCouponPromotionRealReceiveType().getNegative());
        binding.storeDepositText.setText(payDetail.getPayment().getCanReceiveDeposit() == 1 ? propertyVO.getCanStoreDeposit().getPositive() : propertyVO.getCanStoreDeposit().getNegative());
        // 是否允许开票
        if (payDetail.getPayment().getIncomeRule() != null && payDetail.getPayment().getIncomeRule().getIncomeCanInvoiceFlag() != null) {
            // The test is written as != 1 but gives the same mapping as the rows above, where 1
            // shows the positive label.
            binding.canInvoiceText.setText(payDetail.getPayment().getIncomeRule().getIncomeCanInvoiceFlag() != 1 ? propertyVO.getCanInvoice().getNegative() : propertyVO.getCanInvoice().getPositive());
        }
        binding.buyGiftCardText.setText(payDetail.getPayment().getCanBuyGiftCard() != 1 ? propertyVO.getCanBuyGiftCard().getNegative() : propertyVO.getCanBuyGiftCard().getPositive());
    }

    /**
     * Each missing income flag defaults to 1, which selects the first text; any other value
     * selects the second.
     */
    private void bindIncomeRules() {
        int saleIncomeFlag = payDetail.getPayment().getIncomeRules().getIncomeFlag() == null ? 1 : payDetail.getPayment().getIncomeRules().getIncomeFlag();
        int serviceFeeIncomeFlag = payDetail.getPayment().getIncomeRules().getStoreIncomeFlag() == null ? 1 : payDetail.getPayment().getIncomeRules().getStoreIncomeFlag();
        int givenChargeIncomeFlag = payDetail.getPayment().getIncomeRules().getGivenIncomeFlag() == null ? 1 : payDetail.getPayment().getIncomeRules().getGivenIncomeFlag();
        int pointDeductionIncomeFlag = payDetail.getPayment().getIncomeRules().getIntegralIncomeFlag() == null ? 1 : payDetail.getPayment().getIncomeRules().getIntegralIncomeFlag();
        int couponDiscountIncomeFlag = payDetail.getPayment().getIncomeRules().getCouponDiscountIncomeFlag() == null ? 1 : payDetail.getPayment().getIncomeRules().getCouponDiscountIncomeFlag();
        binding.realReceiveText.setText(saleIncomeFlag == 1 ? "计入收入" : "计入优惠");
        binding.givenBalanceText.setText(givenChargeIncomeFlag == 1 ? "计入收入" : "计入优惠");
        binding.pointsDeductionText.setText(pointDeductionIncomeFlag == 1 ? "计入收入" : "计入优惠");
        binding.storeBalanceText.setText(serviceFeeIncomeFlag == 1 ? "计入收入" : "计入优惠");
        // This row uses a different code: only 10 selects the first text, so the default of 1
        // gives the second.
        binding.couponDiscountText.setText(couponDiscountIncomeFlag == 10 ? "按团购券抵扣金额" : "按顾客购券金额");
    }

    /**
     * A row is visible only when its property entry's show value is 1. Rows not set here, such as
     * the invoice row, keep their layout visibility.
     */
    private void updateFieldVisibility() {
        if (propertyVO == null) {
            return;
        }
        binding.realReceiveText.setVisibility(propertyVO.getCanRealReceive().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.couponRealReceiveText.setVisibility(propertyVO.getCouponRealReceiveType().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.givenBalanceText.setVisibility(propertyVO.getCanGivenBalanceRealReceive().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.pointsDeductionText.setVisibility(propertyVO.getCanPointsDeductionRealReceive().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.posDisplayText.setVisibility(propertyVO.getPosDisplay().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.dcHelperDisplayText.setVisibility(propertyVO.getDcHelperDisplay().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.canDepositText.setVisibility(propertyVO.getCanDeposit().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.canRisePointsText.setVisibility(propertyVO.getCanRisePoints().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.canRepaymentText.setVisibility(propertyVO.getCanRepayment().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.storeBalanceText.setVisibility(propertyVO.getCanStoreBalanceRealReceive().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.couponDiscountText.setVisibility(propertyVO.getCouponDiscountRealReceiveType().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.couponCommissionText.setVisibility(propertyVO.getCouponCommissionRealReceiveType().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.couponPromotionText.setVisibility(propertyVO.getCouponPromotionRealReceiveType().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.storeDepositText.setVisibility(propertyVO.getCanStoreDeposit().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.buyGiftCardText.setVisibility(propertyVO.getCanBuyGiftCard().getShow() == 1 ? View.VISIBLE : View.GONE);
    }

    private void bindMerchantInfo() {
        if (payDetail == null || propertyVO == null || payDetail.getPayment() == null) {
            return;
        }
        // An empty merchant summary hides the merchant section and leaves the comment row
        // untouched.
        if (StringUtils2.isEmpty(((PayMethodPropertyViewModel) getViewModel()).buildMerchantSummary(payDetail.getPayment().getMerchantInfos()))) {
            binding.merchantInfoView.setVisibility(View.GONE);
        }
        String comment = ((PayMethodPropertyViewModel) getViewModel()).buildMerchantSummary(payDetail.getPayment().getMerchantInfos());
        if (StringUtils2.isEmpty(comment)) {
            return;
        }
        // The summary becomes the property's comment, so binding.setPropertyVO, which runs after
        // this, carries it too.
        propertyVO.setComment(comment);
        binding.commentText.setVisibility(View.VISIBLE);
        binding.commentText.setText(comment);
    }

}
