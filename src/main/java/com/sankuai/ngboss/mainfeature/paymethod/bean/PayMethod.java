/*
 * Holds one payment method's settings as plain fields: identity, display and receipt flags, audit
 * data, and a list of per-merchant entries in the nested MerchantInfoTO. The Gson annotation and
 * the field-per-key layout show it is meant to be filled by name from JSON and read back through
 * its accessors. Getters return the stored value or reference, and setters overwrite it with no
 * checks. No state is shared between instances, and no call order is required.
 */
package com.sankuai.ngboss.mainfeature.paymethod.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PayMethod {

    /**
     * Primitive int fields start at 0 and keep it when a key is missing. A stored 0 therefore
     * cannot be told apart from an absent value.
     */
    private int paymentId;
    private String name;
    private int status;
    private int type;
    /**
     * These capability flags and their *Visible partners are raw int codes. Nothing in this class
     * interprets, validates or links them, so any int is accepted.
     */
    private int canInvoice;
    private int canInvoiceVisible;
    private int canRealReceive;
    private int canRepayment;
    private int canRepaymentVisible;
    private int canDeposit;
    private int canDepositVisible;
    private int canRisePoints;
    private int onlinePay;
    private int custom;
    private int posDisplay;
    private int dcHelperDisplay;
    private int qrOrderDisplay;
    private String comment;
    private int modifier;
    private long modifiedTime;
    private String typeName;
    private String creatorName;
    private String modifierName;
    private int creator;
    private long createdTime;
    private int canGivenBalanceRealReceive;
    private int canPointsDeductionRealReceive;
    private int couponRealReceiveType;
    private int typeCode;
    private int accountStatus;
    private String description;
    private String typeNo;
    /**
     * Holds a reference to the list, not a copy. It is null until set or filled.
     */
    private List<Integer> paymentIdList;
    /**
     * Boxed Integer rather than int, so a missing value stays null instead of becoming 0.
     */
    private Integer foreignCurrencyFlag; //是否走外币
    /**
     * The annotated key is the same as the field name, so it maps the key Gson would use anyway.
     * It does pin that key if the field is ever renamed.
     */
    @SerializedName("merchantInfos")
    public List<MerchantInfoTO> merchantInfos; //商家信息

    /**
     * May return null. Unboxing the result into an int, for example `int f =
     * getForeignCurrencyFlag();` on an unset object, throws NullPointerException.
     */
    public Integer getForeignCurrencyFlag() {
        return foreignCurrencyFlag;
    }

    public void setForeignCurrencyFlag(Integer foreignCurrencyFlag) {
        this.foreignCurrencyFlag = foreignCurrencyFlag;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getCanInvoice() {
        return canInvoice;
    }

    public int getCanInvoiceVisible() {
        return canInvoiceVisible;
    }

    public int getCanRealReceive() {
        return canRealReceive;
    }

    public int getCanRepayment() {
        return canRepayment;
    }

    public int getCanRepaymentVisible() {
        return canRepaymentVisible;
    }

    public int getCanDeposit() {
        return canDeposit;
    }

    public int getCanDepositVisible() {
        return canDepositVisible;
    }

    public int getCanRisePoints() {
        return canRisePoints;
    }

    public int getOnlinePay() {
        return onlinePay;
    }

    public int getCustom() {
        return custom;
    }

    public int getPosDisplay() {
        return posDisplay;
    }

    public int getDcHelperDisplay() {
        return dcHelperDisplay;
    }

    public int getQrOrderDisplay() {
        return qrOrderDisplay;
    }

    public String getComment() {
        return comment;
    }

    public int getModifier() {
        return modifier;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getModifierName() {
        return modifierName;
    }

    public int getCreator() {
        return creator;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getCanGivenBalanceRealReceive() {
        return canGivenBalanceRealReceive;
    }

    public int getCanPointsDeductionRealReceive() {
        return canPointsDeductionRealReceive;
    }

    public int getCouponRealReceiveType() {
        return couponRealReceiveType;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getTypeNo() {
        return typeNo;
    }

    /**
     * Returns the stored list itself. Adding to or removing from it changes this object's data.
     */
    public List<Integer> getPaymentIdList() {
        return paymentIdList;
    }

    /**
     * Same reference as the public merchantInfos field. Writes through either one are seen by the
     * other.
     */
    public List<MerchantInfoTO> getMerchantInfos() {
        return merchantInfos;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCanInvoice(int canInvoice) {
        this.canInvoice = canInvoice;
    }

    public void setCanInvoiceVisible(int canInvoiceVisible) {
        this.canInvoiceVisible = canInvoiceVisible;
    }

    public void setCanRealReceive(int canRealReceive) {
        this.canRealReceive = canRealReceive;
    }

    public void setCanRepayment(int canRepayment) {
        this.canRepayment = canRepayment;
    }

    public void setCanRepaymentVisible(int canRepaymentVisible) {
        this.canRepaymentVisible = canRepaymentVisible;
    }

    public void setCanDeposit(int canDeposit) {
        this.canDeposit = canDeposit;
    }

    public void setCanDepositVisible(int canDepositVisible) {
        this.canDepositVisible = canDepositVisible;
    }

    public void setCanRisePoints(int canRisePoints) {
        this.canRisePoints = canRisePoints;
    }

    public void setOnlinePay(int onlinePay) {
        this.onlinePay = onlinePay;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setPosDisplay(int posDisplay) {
        this.posDisplay = posDisplay;
    }

    public void setDcHelperDisplay(int dcHelperDisplay) {
        this.dcHelperDisplay = dcHelperDisplay;
    }

    public void setQrOrderDisplay(int qrOrderDisplay) {
        this.qrOrderDisplay = qrOrderDisplay;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setModifier(int modifier) {
        this.modifier = modifier;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setCanGivenBalanceRealReceive(int canGivenBalanceRealReceive) {
        this.canGivenBalanceRealReceive = canGivenBalanceRealReceive;
    }

    /**
     * Reads paymentForm, which is declared further down as a public field. A value assigned
     * directly to that field is what this getter returns.
     */
    public int getPaymentForm() {
        return paymentForm;
    }

    public void setPaymentForm(int paymentForm) {
        this.paymentForm = paymentForm;
    }

    public void setCanPointsDeductionRealReceive(int canPointsDeductionRealReceive) {
        this.canPointsDeductionRealReceive = canPointsDeductionRealReceive;
    }

    /**
     * Returns paymentDataModule, declared further down. Java field order does not matter here, and
     * the value defaults to 0 when unset.
     */
    public int getPaymentDataModule() {
        return paymentDataModule;
    }

    public void setPaymentDataModule(int paymentDataModule) {
        this.paymentDataModule = paymentDataModule;
    }

    public void setCouponRealReceiveType(int couponRealReceiveType) {
        this.couponRealReceiveType = couponRealReceiveType;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTypeNo(String typeNo) {
        this.typeNo = typeNo;
    }

    public void setPaymentIdList(List<Integer> paymentIdList) {
        this.paymentIdList = paymentIdList;
    }

    public void setMerchantInfos(List<MerchantInfoTO> merchantInfos) {
        this.merchantInfos = merchantInfos;
    }

    /**
     * Public, unlike most fields here. Callers can assign it directly, bypassing setPaymentForm,
     * with the same effect since the setter does nothing else.
     */
    public int paymentForm;

    private int paymentDataModule; //支付方式数据来源

    @Override
    public String toString() {
        // Builds the string by concatenation of fields in declaration order from paymentId through
        // merchantInfos. Null strings and lists print as "null", and lists print their elements'
        // toString. MerchantInfoTO does not override toString, so each merchant entry shows as its
        // class name and hash code.
        return "PayMethod(paymentId=" + this.paymentId + ", name=" + this.name + ", status=" + this.status + ", type=" + this.type + ", canInvoice=" + this.canInvoice + ", canInvoiceVisible=" + this.canInvoiceVisible + ", canRealReceive=" + this.canRealReceive + ", canRepayment=" + this.canRepayment + ", canRepaymentVisible=" + this.canRepaymentVisible + ", canDeposit=" + this.canDeposit + ", canDepositVisible=" + this.canDepositVisible + ", canRisePoints=" + this.canRisePoints + ", onlinePay=" + this.onlinePay + ", custom=" + this.custom + ", posDisplay=" + this.posDisplay + ", dcHelperDisplay=" + this.dcHelperDisplay + ", qrOrderDisplay=" + this.qrOrderDisplay + ", comment=" + this.comment + ", modifier=" + this.modifier + ", modifiedTime=" + this.modifiedTime + ", typeName=" + this.typeName + ", creatorName=" + this.creatorName + ", modifierName=" + this.modifierName + ", creator=" + this.creator + ", createdTime=" + this.createdTime + ", canGivenBalanceRealReceive=" + this.canGivenBalanceRealReceive + ", canPointsDeductionRealReceive=" + this.canPointsDeductionRealReceive + ", couponRealReceiveType=" + this.couponRealReceiveType + ", typeCode=" + this.typeCode + ", accountStatus=" + this.accountStatus + ", description=" + this.description + ", typeNo=" + this.typeNo + ", paymentIdList=" + this.paymentIdList + ", merchantInfos=" + this.merchantInfos + ")";
    }
    /**
     * Returns 0 when canReceiveDeposit was never set, like the other int flags.
     */
    public int getCanReceiveDeposit() {
        return canReceiveDeposit;
    }
//  是否可收取储值金额
    private int canReceiveDeposit;

    public void setCanReceiveDeposit(int canReceiveDeposit) {
        this.canReceiveDeposit = canReceiveDeposit;
    }

    public int getFirstLevelCode() {
        return firstLevelCode;
    }

    public void setFirstLevelCode(int firstLevelCode) {
        this.firstLevelCode = firstLevelCode;
    }

    /**
     * Declared after its accessors and defaults to 0 when unset or missing from input.
     */
    private int firstLevelCode;

    @Keep
    public static class MerchantInfoTO {
        /**
         * Boxed Long, so an absent id stays null rather than 0. Callers must check it before
         * unboxing.
         */
        public Long merchantId; //商家id
        /**
         * Primitive int, so an unset charge type reads as 0.
         */
        public int chargeType; //收费类型
        /**
         * Kept as a String rather than a boolean. This class stores whatever text it is given and
         * never parses it.
         */
        public String isDistributedByHeadquarters; //是否总部发放

        /**
         * Can return null when merchantId was never set.
         */
        public Long getMerchantId() {
            return merchantId;
        }
        public int getChargeType() {
            return chargeType;
        }

        /**
         * Returns the raw text unchanged, possibly null. Any yes/no meaning has to be decided by
         * the caller.
         */
        public String getIsDistributedByHeadquarters() {
            return isDistributedByHeadquarters;
        }

        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        /**
         * Stores the reference as given. Null and empty strings are accepted without checks.
         */
        public void setIsDistributedByHeadquarters(String isDistributedByHeadquarters) {
            this.isDistributedByHeadquarters = isDistributedByHeadquarters;
        }
    }
}
