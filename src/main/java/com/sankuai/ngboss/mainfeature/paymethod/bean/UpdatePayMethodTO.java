/*
 * Holds the full set of settings for one payment method as a plain mutable object. It covers
 * identity (id, name, poi id), the enabled status, type and category codes, and a run of int flags
 * for invoicing, credit, stored value, points, display on each channel and which amounts count
 * toward actual receipts. It also carries nested voucher, income-rule and goods-coupon objects,
 * plus foreign-currency fields. There is no logic: most fields are public and also have plain
 * getters and setters, so callers may use either route and both touch the same field. The int
 * flags read 0 until set, while the boxed fields read null.
 */
package com.sankuai.ngboss.mainfeature.paymethod.bean;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.paymethod.model.GoodsCoupon;
import com.sankuai.ngboss.mainfeature.paymethod.model.IncomeRule;
import com.sankuai.ngboss.mainfeature.paymethod.model.VoucherTO;

@Keep
public class UpdatePayMethodTO {

    /**
     * A mutable static shared by every instance and by the static accessors further down, so
     * writing it through setINUSE changes what every later reader sees; its starting value 1
     * matches the enabled value of status.
     */
    public static int INUSE = 1;

    /**
     * 支付方式id
     */
    public int paymentId;

    /**
     * 支付方式名字
     */
    public String name;

    /**
     * 是否启用该支付方式 （1启用, 2禁用）
     */
    public int status;

    /**
     * 支付方式类型
     */
    public int type;

    /**
     * 支付方式分类
     */
    public int custom;

    /**
     * 是否可以开发票
     */
    public int canInvoice;

    /**
     * 是否可以挂账
     */
    public int canRepayment;

    /**
     * 是否储值
     */
    public int canDeposit;

    /**
     * 是否积分
     */
    public int canRisePoints;

    /**
     * 是否线上支付
     */
    public int onlinePay;

    /**
     * pos端是否显示
     */
    public int posDisplay;

    /**
     * 扫码点餐是否显示
     */
    public int qrOrderDisplay;

    /**
     * 掌柜助手是否显示
     */
    public int dcHelperDisplay;

    /**
     * 是否计算实收
     */
    public int canRealReceive;

    /**
     * 赠送余额是否计算实收
     */
    public int canGivenBalanceRealReceive;

    /**
     * 积分抵现是否计算实收
     */
    public int canPointsDeductionRealReceive;

    /**
     * 储值余额是否计算实收
     */
    public int canStoreBalanceRealReceive;

    /**
     * 优惠券优惠部分是否计算实收
     */
    public int couponDiscountRealReceiveType;

    /**
     * 优惠券佣金是否计算实收
     */
    public int couponCommissionRealReceiveType;

    /**
     * 储值部分是否可以收款
     */
    public int canReceiveDeposit;

    /**
     * 是否可以购买礼品卡
     */
    public Integer canBuyGiftCard;

    /**
     * A nested voucher object that is null until assigned; getVoucher returns the same reference
     * that was stored, so changes made through it show up here.
     */
    public VoucherTO voucher;

    /**
     * A nested income rule; incomeFlag below is a separate int and nothing in this class derives
     * one from the other.
     */
    public IncomeRule incomeRule;

    public int incomeFlag;

    public GoodsCoupon goodsCoupon;

    public int discountFlag;

    /**
     * The poi id this update belongs to; as a plain int it reads 0 when never set.
     */
    public int poiId;

    //外币
    public Long exchangeRate;
    /**
     * Like exchangeRate on the line above, this is boxed and null when unset, so comparing it to
     * an int unboxes it and throws NullPointerException unless null is checked first.
     */
    public Integer foreignCurrencyFlag;

    /**
     * A public field that also has getPaymentForm and setPaymentForm; both routes reach the same
     * value.
     */
    public int paymentForm;

    /**
     * The currency code, symbol and unit are read and written only as public fields and stay null
     * unless set.
     */
    public String monetaryCode;
    public String monetarySymbol;
    public String monetaryUnit;

    /**
     * Private, unlike most fields here, so it can only be reached through getPaymentDataModule and
     * setPaymentDataModule.
     */
    private int paymentDataModule;

    /**
     * Private String that stays null until setFirstLevelCode is called.
     */
    private String firstLevelCode;

    public String getFirstLevelCode() {
        return firstLevelCode;
    }

    public void setFirstLevelCode(String firstLevelCode) {
        this.firstLevelCode = firstLevelCode;
    }

    public int getPaymentDataModule() {
        return paymentDataModule;
    }

    public void setPaymentDataModule(int paymentDataModule) {
        this.paymentDataModule = paymentDataModule;
    }

    public int getPaymentForm() {
        return paymentForm;
    }

    public void setPaymentForm(int paymentForm) {
        this.paymentForm = paymentForm;
    }

    /**
     * Static accessors work on the shared INUSE, not on any state of this instance.
     */
    public static int getINUSE() {
        return INUSE;
    }

    public static void setINUSE(int INUSE) {
        UpdatePayMethodTO.INUSE = INUSE;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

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

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public int getCanInvoice() {
        return canInvoice;
    }

    public void setCanInvoice(int canInvoice) {
        this.canInvoice = canInvoice;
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

    public int getOnlinePay() {
        return onlinePay;
    }

    public void setOnlinePay(int onlinePay) {
        this.onlinePay = onlinePay;
    }

    public int getPosDisplay() {
        return posDisplay;
    }

    public void setPosDisplay(int posDisplay) {
        this.posDisplay = posDisplay;
    }

    public int getQrOrderDisplay() {
        return qrOrderDisplay;
    }

    public void setQrOrderDisplay(int qrOrderDisplay) {
        this.qrOrderDisplay = qrOrderDisplay;
    }

    public int getDcHelperDisplay() {
        return dcHelperDisplay;
    }

    public void setDcHelperDisplay(int dcHelperDisplay) {
        this.dcHelperDisplay = dcHelperDisplay;
    }

    public int getCanRealReceive() {
        return canRealReceive;
    }

    public void setCanRealReceive(int canRealReceive) {
        this.canRealReceive = canRealReceive;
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

    public int getCanStoreBalanceRealReceive() {
        return canStoreBalanceRealReceive;
    }

    public void setCanStoreBalanceRealReceive(int canStoreBalanceRealReceive) {
        this.canStoreBalanceRealReceive = canStoreBalanceRealReceive;
    }

    public int getCouponDiscountRealReceiveType() {
        return couponDiscountRealReceiveType;
    }

    public void setCouponDiscountRealReceiveType(int couponDiscountRealReceiveType) {
        this.couponDiscountRealReceiveType = couponDiscountRealReceiveType;
    }

    public int getCouponCommissionRealReceiveType() {
        return couponCommissionRealReceiveType;
    }

    public void setCouponCommissionRealReceiveType(int couponCommissionRealReceiveType) {
        this.couponCommissionRealReceiveType = couponCommissionRealReceiveType;
    }

    public VoucherTO getVoucher() {
        return voucher;
    }

    public void setVoucher(VoucherTO voucher) {
        this.voucher = voucher;
    }

    public int getIncomeFlag() {
        return incomeFlag;
    }

    public void setIncomeFlag(int incomeFlag) {
        this.incomeFlag = incomeFlag;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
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

    public void setGoodsCoupon(@Nullable GoodsCoupon goodsCoupon) {
        this.goodsCoupon = goodsCoupon;
    }

    public IncomeRule getIncomeRule() {
        return incomeRule;
    }

    public void setIncomeRule(IncomeRule incomeRule) {
        this.incomeRule = incomeRule;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    /**
     * Returns the boxed value as stored; it may be null, so assigning the result to an int throws
     * when the flag was never set.
     */
    public Integer getCanBuyGiftCard() {
        return canBuyGiftCard;
    }

    public void setCanBuyGiftCard(Integer canBuyGiftCard) {
        this.canBuyGiftCard = canBuyGiftCard;
    }
}
