/*
 * Holds the fields sent when creating a pay method: its name, status and type, a set of int yes/no
 * switches, income and discount scope flags, and optional voucher, goods-coupon and income-rule
 * objects. Each field is public and also has a getter and setter pair that reads or writes it
 * directly, with no checks, defaults or side effects. An int field the caller never sets stays 0,
 * and an object field stays null. Nothing here ties fields together, so keeping related values
 * consistent is up to whoever fills the object.
 */
package com.sankuai.ngboss.mainfeature.paymethod.bean;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.paymethod.model.GoodsCoupon;
import com.sankuai.ngboss.mainfeature.paymethod.model.IncomeRule;
import com.sankuai.ngboss.mainfeature.paymethod.model.VoucherTO;

@Keep
public class AddPayMethodTO {
    /**
     * 收款方式名称
     */
    public String name;

    /**
     * 收款方式状态
     */
    public int status;

    /**
     * 收款方式类别
     */
    public int type;

    /**
     * 是否收款 1-收款 0-不收款
     */
    public int canRealReceive;

    /**
     * 是否可还账 1-可以 0-不可以
     */
    public int canRepayment;

    /**
     * 是否可充值 1-可以 0-不可以
     */
    public int canDeposit;

    /**
     * 是否可升级 1-可以 0-不可以
     */
    public int canRisePoints;

    /**
     * 是否可以赊欠 1-可以  0-不可以
     */
    public int canInvoice;

    /**
     * 是否POS展示 1-展示 0-不展示
     */
    public int posDisplay;

    /**
     * 是否点菜宝展示 1-展示 0-不展示
     */
    public int dcHelperDisplay;

    /**
     * 礼品卡消费是否可收款 1-可以 0-不可以
     * */
    public int canGivenBalanceRealReceive;

    /**
     * 积分抵现是否可收款 1-可以 0-不可以
     * */
    public int canPointsDeductionRealReceive;

    /**
     * 金额抵现是否可收款 1-可以 0-不可以
     * */
    public int canAmountDeductionRealReceive;

    /**
     * 提前结算抵用是否可收款 1-可以 0-不可以
     * */
    public int canAmountPreSettledRealReceive;

    /**
     * 收入方式标识
     * 3-平台 2-门店 1-总部
     * */
    public int incomeFlag;

    /**
     * 优惠方式标识
     * 3-平台 2-门店 1-总部
     * */
    public int discountFlag;

    /**
     * No default voucher is built; this stays null until set, and getVoucher hands that null back
     * as is.
     */
    public VoucherTO voucher;

    /**
     * 成本承担类型
     */
    public int couponType;

    /**
     * 支付方式 1-商品券 2-优惠券
     */
    public int paymentMethod;

    /**
     * 是否可储值 1-可以 0-不可以
     */
    public int canReceiveDeposit;

    /**
     * 收款项
     */
    public int paymentForm;

    public GoodsCoupon goodsCoupon;

    /**
     * 是否可预付卡消费
     */
    public int canBuyGiftCard;

    /**
     * Unlike PayDetailTO.Payment.getIncomeRules, nothing here fills in a default rule, so an unset
     * rule stays null.
     */
    public IncomeRule incomeRule;

    /**
     * setter、getter
     */

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCanRealReceive() {
        return canRealReceive;
    }

    /**
     * Any int is stored; the 1/0 meaning in the field comments is only a convention, and a value
     * such as 2 passes through unchanged.
     */
    public void setCanRealReceive(int canRealReceive) {
        this.canRealReceive = canRealReceive;
    }

    public int getCanRepayment() {
        return canRepayment;
    }

    public void setCanRepayment(int canRepayment) {
        this.canRepayment = canRepayment;
    }

    public int getCanDeposit() {
        return canDeposit;
    }

    public void setCanDeposit(int canDeposit) {
        this.canDeposit = canDeposit;
    }

    public int getCanRisePoints() {
        return canRisePoints;
    }

    public void setCanRisePoints(int canRisePoints) {
        this.canRisePoints = canRisePoints;
    }

    public int getPosDisplay() {
        return posDisplay;
    }

    public void setPosDisplay(int posDisplay) {
        this.posDisplay = posDisplay;
    }

    public int getDcHelperDisplay() {
        return dcHelperDisplay;
    }

    public void setDcHelperDisplay(int dcHelperDisplay) {
        this.dcHelperDisplay = dcHelperDisplay;
    }

    public int getCanGivenBalanceRealReceive() {
        return canGivenBalanceRealReceive;
    }

    public void setCanGivenBalanceRealReceive(int canGivenBalanceRealReceive) {
        this.canGivenBalanceRealReceive = canGivenBalanceRealReceive;
    }

    public int getCanPointsDeductionRealReceive() {
        return canPointsDeductionRealReceive;
    }

    public void setCanPointsDeductionRealReceive(int canPointsDeductionRealReceive) {
        this.canPointsDeductionRealReceive = canPointsDeductionRealReceive;
    }

    public int getCanAmountDeductionRealReceive() {
        return canAmountDeductionRealReceive;
    }

    public void setCanAmountDeductionRealReceive(int canAmountDeductionRealReceive) {
        this.canAmountDeductionRealReceive = canAmountDeductionRealReceive;
    }

    public int getCanAmountPreSettledRealReceive() {
        return canAmountPreSettledRealReceive;
    }

    public void setCanAmountPreSettledRealReceive(int canAmountPreSettledRealReceive) {
        this.canAmountPreSettledRealReceive = canAmountPreSettledRealReceive;
    }

    public int getIncomeFlag() {
        return incomeFlag;
    }

    /**
     * Stored without a range check, so callers must pass one of the documented codes 1, 2 or 3;
     * setDiscountFlag below works the same way.
     */
    public void setIncomeFlag(int incomeFlag) {
        this.incomeFlag = incomeFlag;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Accepts any int, not only the documented 1 and 2.
     */
    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public VoucherTO getVoucher() {
        return voucher;
    }

    public void setVoucher(VoucherTO voucher) {
        this.voucher = voucher;
    }

    public int getPaymentForm() {
        return paymentForm;
    }

    public void setPaymentForm(int paymentForm) {
        this.paymentForm = paymentForm;
    }

    public int getCanReceiveDeposit() {
        return canReceiveDeposit;
    }

    public void setCanReceiveDeposit(int canReceiveDeposit) {
        this.canReceiveDeposit = canReceiveDeposit;
    }

    @Nullable
    public GoodsCoupon getGoodsCoupon() {
        return goodsCoupon;
    }

    public void setGoodsCoupon(GoodsCoupon goodsCoupon) {
        this.goodsCoupon = goodsCoupon;
    }

    public IncomeRule getIncomeRule() {
        return incomeRule;
    }

    public void setIncomeRule(IncomeRule incomeRule) {
        this.incomeRule = incomeRule;
    }

    public int getCanInvoice() {
        return canInvoice;
    }

    public void setCanInvoice(int canInvoice) {
        this.canInvoice = canInvoice;
    }

    /**
     * canBuyGiftCard is a primitive here, so an unset value reads 0, while
     * PayDetailTO.Payment.getCanBuyGiftCard reports 1 when its value is missing.
     */
    public int getCanBuyGiftCard() {
        return canBuyGiftCard;
    }

    public void setCanBuyGiftCard(int canBuyGiftCard) {
        this.canBuyGiftCard = canBuyGiftCard;
    }
}
