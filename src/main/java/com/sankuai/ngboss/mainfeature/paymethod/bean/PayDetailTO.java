/*
 * Models a pay-method detail: an optional Payment with its switches, currency data, coupon receipt
 * types, voucher, goods coupon, income rule and merchant list, plus a receipts description. Lombok
 * generates most accessors, through @Data on the outer class and on MerchantInfo and
 * @Getter/@Setter on Payment. Payment hand-writes a few accessors, three of which replace null: a
 * missing gift-card flag reads as 1, a missing foreign-currency flag as 0, and a missing income
 * rule is replaced by an all-ones rule on first read. Payment and MerchantInfo are non-static
 * inner classes, so each instance needs an enclosing PayDetailTO.
 */
package com.sankuai.ngboss.mainfeature.paymethod.bean;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.paymethod.model.GoodsCoupon;
import com.sankuai.ngboss.mainfeature.paymethod.model.IncomeRule;
import com.sankuai.ngboss.mainfeature.paymethod.model.VoucherTO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Keep
@Data
public class PayDetailTO {
    // 1: 按品牌收费
    public static final int HQ_DELIVER = 1;
    // 2: 标签
    public static final int HQ_TAG = 2;

    // 是否开启支付并发
    public static final int ENABLE_CONCURRENCY_FLAG = 1;
    public static final int UNABLE_CONCURRENCY_FLAG = 0;

    public static final int PAYMENT = 0;
    public static final int VOUCHER = 1;
    /**
     * ITEMCOUPON and TICKET share the value 2, so a test against either matches the same type, and
     * a switch cannot list both as case labels.
     */
    public static final int ITEMCOUPON = 2;
    // 2 代表优惠券
    public static final int TICKET = 2;

    /**
     * May be null, so check it before reading any Payment field.
     */
    @Nullable
    public Payment payment;
    public String receiptsDesc;

    /**
     * Lombok generates a getter and setter for each Payment field without a hand-written one, such
     * as getIncomeRule, which unlike getIncomeRules returns null when the rule is unset.
     */
    @Getter
    @Setter
    @Keep
    public class Payment {
        public int paymentId;
        public String name;
        public int status;
        public int type;
        public int canInvoice;// 是否可以赊欠
        public int canInvoiceVisible;// 是否展示可否赊欠
        public int canRealReceive;//是否收款
        public int canRepayment;// 是否可还账
        public int canRepaymentVisible;//是否展示还账可否 0:展示不可选，1:展示可选，2:隐藏
        public int canDeposit; // 是否可充值
        public int canDepositVisible;//是否展示充值; 0:不可展示  1:可展示
        public int canRisePoints; // 是否可升级
        public int canGivenBalanceRealReceive; //礼品卡消费是否可收款
        public int canPointsDeductionRealReceive;//积分抵现是否可收款
        public int canStoreBalanceRealReceive;//储值抵现是否可收款
        public int custom;
        public int posDisplay; // POS展示
        public int dcHelperDisplay;// 点菜宝展示
        private int paymentDataModule;//用于区分内置支付方式的虚拟数据模块
        public int qrOrderDisplay;//点餐展示
        public int modifier; //修改者
        public String comment; //描述
        public String typeName;// 支付名称
        public String typeNo;
        // 币种信息
        public String monetaryUnit; // 币种单位，纯数字
        public String monetaryCode; // 货币代码
        public String monetarySymbol; // 货币符号
        /**
         * Boxed, so it may be null, and unboxing it into a long would throw NullPointerException.
         */
        public Long exchangeRate; // 收入方式对人民币汇率
        public int incomeFlag; // 收入方式标识
        public int discountFlag; // 优惠方式标识
        public IncomeRule incomeRule; // 税率标识
        public Integer canBuyGiftCard; // 是否可预付卡消费

        // 0: 人民币
        // 1: 外币
        private Integer foreignCurrencyFlag;
        // 普通券的真实收款类型：
        // 1-普通券实收，2-普通券预收，3-免单直降
        public int couponRealReceiveType;
        // 优惠券的真实收款类型：
        // 1- 中心厨房实收，2- 店实收，3-原价入账原价入收
        public int couponDiscountRealReceiveType;
        // 提成券的真实收款类型：
        // 1- 中心厨房实收，2- 店实收，3-原价入账原价入收
        public int couponCommissionRealReceiveType;
        // 营销券的真实收款类型：
        // 1- 中心厨房实收，2- 店实收，3-原价入账原价入收
        public int couponPromotionRealReceiveType;
        public VoucherTO voucher;
        public GoodsCoupon goodsCoupon;
        public int onlinePay; // 是否线上支付
        //type = 0
        private String firstLevelCode;
        //type != 0
        public int typeCode; // 该支付方式 typeCode
        public int accountStatus;//0:支付入账。1:中心厨房对账。2:财务中心对账。
        /**
         * May be null; nothing here supplies an empty list.
         */
        public List<MerchantInfo> merchantInfos;

        // 获取当前支付权益，默认为内置支付权益
        public int paymentForm;

        // 券预付开关
        public int couponType;

        // 刷券是否可预付
        public int canReceiveDeposit;

        public int getPaymentDataModule() {
            return paymentDataModule;
        }

        public void setPaymentDataModule(int paymentDataModule) {
            this.paymentDataModule = paymentDataModule;
        }

        public Integer getCanBuyGiftCard() {
            // A missing value reads as 1 without being stored, so the field itself stays null.
            if (null == canBuyGiftCard) {
                return 1;
            }
            return canBuyGiftCard;
        }

        public void setCanBuyGiftCard(Integer canBuyGiftCard) {
            this.canBuyGiftCard = canBuyGiftCard;
        }

        // 未设置时视为人民币
        @NonNull
        public int getForeignCurrencyFlag() {
            if (null == foreignCurrencyFlag) {
                return 0;
            }
            return foreignCurrencyFlag;
        }

        /**
         * Takes a primitive, so once set the flag cannot be cleared back to null through this
         * setter.
         */
        public void setForeignCurrencyFlag(int foreignCurrencyFlag) {
            this.foreignCurrencyFlag = foreignCurrencyFlag;
        }

        // 未设置时初始化为各项均为 1 的规则
        @NonNull
        public IncomeRule getIncomeRules() {
            // Reading has a side effect: the first call stores an IncomeRule built from ten 1
            // arguments, and later calls return that same object, so changes made to it stay on
            // this payment.
            if (null == incomeRule) {
                incomeRule = new IncomeRule(1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
            }
            return incomeRule;
        }

        /**
         * Passing null clears the rule, and the next getIncomeRules call builds a fresh all-ones
         * rule.
         */
        public void setIncomeRules(IncomeRule incomeRule) {
            this.incomeRule = incomeRule;
        }
    }

    @Keep
    @Data
    public class MerchantInfo {
        public static final String CHECKOUT_STR = "仅结账";
        public static final String CHARGE_STR = "仅充值";
        // 结账
        public static final int CHECKOUT_ONLY = 1;
        // 充值
        public static final int CHARGE_ONLY = 2;

        private int merchantId;
        private int chargeType;
        private int isDistributedByHeadquarters;
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        private String chargeName;
    }
}
