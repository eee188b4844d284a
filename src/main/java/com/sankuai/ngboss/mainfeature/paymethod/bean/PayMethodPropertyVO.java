/*
 * Holds the settings of a single pay method as a Lombok @Data bean, so getters, setters, equals,
 * hashCode and toString are generated. Most options are PropertyItem objects, each bundling a show
 * flag, a title, an int value, option choices and on/off prompt texts. Fields marked with the
 * Exclude annotations are left out of equals, hashCode and toString.
 */
package com.sankuai.ngboss.mainfeature.paymethod.bean;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.paymethod.model.IncomeRule;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * The Keep annotation tells code shrinking to keep this class.
 */
@Keep
@Data
public class PayMethodPropertyVO {

    private int type;

    private int typeCode;

    private String name;

    @Getter(AccessLevel.NONE)
    private String comment;

    private String typeName;

    private PropertyItem canRealReceive;

    private PropertyItem posDisplay;

    private PropertyItem dcHelperDisplay;

    private PropertyItem canDeposit;

    private PropertyItem canRisePoints;

    private PropertyItem canRepayment;

    private PropertyItem canGivenBalanceRealReceive;

    private PropertyItem canPointsDeductionRealReceive;

    private PropertyItem couponRealReceiveType;

    private PropertyItem couponCommissionRealReceiveType;

    private PropertyItem couponDiscountRealReceiveType;

    private PropertyItem canStoreBalanceRealReceive;

    private PropertyItem couponPromotionRealReceiveType;

    /**
     * From here down, each field is excluded from equality and hashing. For example, two instances
     * that differ only in canStoreDeposit or minVersion compare equal and share a hash code, and
     * these fields do not appear in toString.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PropertyItem canStoreDeposit;

    /**
     * Unlike the other fields, this one is public, so callers can read and assign it directly as
     * well as through the generated accessors.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    public IncomeRule incomeRules;

    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PropertyItem canInvoice;

    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private String firstLevelCode;

    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PropertyItem canBuyGiftCard;

    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PropertyItem wmRealIncomeExpecteFlag;

    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PropertyItem wmPlatformServiceFeeFlag;

    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PropertyItem wmPartRefundFlag;

    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PropertyItem wmOtherPayFlag;

    /**
     * 最小支持的版本号
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private String minVersion;

    /**
     * 显示
     */
    public static final int SHOW = 1;

    /**
     * 不显示
     */
    public static final int UN_SHOW = 0;

    /**
     * Static nested class: it is created without an enclosing PayMethodPropertyVO,
     * so it keeps no reference to one.
     */
    @Keep
    @Data
    public static class PropertyItem {


        /**
         * 是否显示， SHOW-显示，UN_SHOW-不显示
         */
        private int show;

        /**
         * 名称
         */
        private String title;

        /**
         * 值
         */
        private int value;

        /**
         * 键：固定标记
         */
        private String key;

        /**
         * 说明
         */
        private String descrption;

        /**
         * 选项
         */
        private List<String> options;

        /**
         * 选中的选项
         */
        private String selectOptions;

        /**
         * 文案信息-开启时提示
         */
        private String positive;

        /**
         * 文案信息-关闭时提示
         */
        private String negative;

        /**
         * 是否可编辑, 默认可编辑
         */
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        private boolean editable = true;

        /**
         * 提示
         */
        @Nullable
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        private String description;
    }
}
