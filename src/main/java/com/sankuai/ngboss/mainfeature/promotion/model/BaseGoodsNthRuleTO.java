/*
 * Base model for "Nth item" promotion rules, adapting its stored fields to the NthPromotionRule
 * interface. It keeps a same-goods flag, a threshold count, SKU and combo id lists, and a
 * DishSortOrder code for the calculation rule. Subclasses supply the promotion type and rule
 * string. Several interface methods are forwarded to NthPromotionRule.DefaultImpls, and the rest
 * read or write these fields, often with a type conversion. The id lists may be null until
 * getSkuIds or getComboIds creates them.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DishPurchaseType;
import unnamed.DishSortOrder;
import unnamed.NgBoxUtils;
import unnamed.NthPromotionRule;

@Keep
public abstract class BaseGoodsNthRuleTO implements NthPromotionRule {
    private boolean sameGoodsDiscount;
    private int thresholdCount;
    @Nullable
    private List<Long> skuIdList;
    @Nullable
    private List<Long> comboIdList;
    /**
     * Holds a DishSortOrder code. The boolean view treats only MIN as true, so any other code
     * reads as false.
     */
    private int calRule;

    @Override
    @NotNull
    public abstract String getPromotionType();

    @Override
    @NotNull
    public abstract String getRuleStr();

    public BaseGoodsNthRuleTO(boolean sameGoodsDiscount, int thresholdCount, @Nullable List<Long> skuIdList, @Nullable List<Long> comboIdList) {
        this.sameGoodsDiscount = sameGoodsDiscount;
        this.thresholdCount = thresholdCount;
        this.skuIdList = skuIdList;
        this.comboIdList = comboIdList;
        this.calRule = DishSortOrder.DEFAULT.getCode();
    }

    public final boolean getSameGoodsDiscount() {
        return this.sameGoodsDiscount;
    }

    public final void setSameGoodsDiscount(boolean sameGoodsDiscount) {
        this.sameGoodsDiscount = sameGoodsDiscount;
    }

    /**
     * Writes the same field as setSameGoodsDiscount, and sameGoods, getDishRule and getDishRuleStr
     * all read it.
     */
    @Override
    public void setDishRuleType(boolean sameGoods) {
        this.sameGoodsDiscount = sameGoods;
    }

    public final int getThresholdCount() {
        return this.thresholdCount;
    }

    public final void setThresholdCount(int thresholdCount) {
        this.thresholdCount = thresholdCount;
    }

    @Nullable
    public final List<Long> getSkuIdList() {
        return this.skuIdList;
    }

    public final void setSkuIdList(@Nullable List<Long> list) {
        this.skuIdList = list;
    }

    @Nullable
    public final List<Long> getComboIdList() {
        return this.comboIdList;
    }

    public final void setComboIdList(@Nullable List<Long> list) {
        this.comboIdList = list;
    }

    /**
     * Stores any raw code, whereas setCalRule(boolean) only ever stores MIN or DEFAULT.
     */
    public final void setCalRule(int code) {
        this.calRule = code;
    }

    public final int getCalRuleCode() {
        return this.calRule;
    }

    /**
     * Replaces a null list with a new empty list kept in the field, so items added to the result
     * stay in the rule. getSkuIdList returns null until this runs.
     */
    @Override
    @NotNull
    public List<Long> getSkuIds() {
        List<Long> list = this.skuIdList;
        if (list != null) {
            return list;
        }
        List<Long> arrayList = new ArrayList<>();
        this.skuIdList = arrayList;
        return arrayList;
    }

    @Override
    @NotNull
    public List<Long> getComboIds() {
        List<Long> list = this.comboIdList;
        if (list != null) {
            return list;
        }
        List<Long> arrayList = new ArrayList<>();
        this.comboIdList = arrayList;
        return arrayList;
    }

    @Override
    @NotNull
    public String getNthDescription() {
        // The text and value logic lives in the interface's DefaultImpls and is given this rule.
        return NthPromotionRule.DefaultImpls.getNthDescription(this);
    }

    @Override
    @NotNull
    public String getNthValueStr() {
        return NthPromotionRule.DefaultImpls.getNthValueStr(this);
    }

    @Override
    public void setNthValueStr(@NotNull String str) {
        NthPromotionRule.DefaultImpls.setNthValueStr(this, str);
    }

    @Override
    public int getRule() {
        return NthPromotionRule.DefaultImpls.getRule(this);
    }

    @Override
    public boolean getCalRule() {
        return this.calRule == DishSortOrder.MIN.getCode();
    }

    @Override
    public void setCalRule(boolean isMin) {
        this.calRule = isMin ? DishSortOrder.MIN.getCode() : DishSortOrder.DEFAULT.getCode();
    }

    @Override
    public boolean sameGoods() {
        return this.sameGoodsDiscount;
    }

    @Override
    public boolean getDishRule() {
        return this.sameGoodsDiscount;
    }

    @Override
    @NotNull
    public String getDishRuleStr() {
        return (this.sameGoodsDiscount ? DishPurchaseType.SAME_DISH : DishPurchaseType.DIFFERENT_DISH).getText();
    }

    @Override
    @NotNull
    public String getNthThresholdStr() {
        return String.valueOf(this.thresholdCount);
    }

    /**
     * 0 is passed as the default to NgBoxUtils.parseIntOrDefault for text it cannot read.
     */
    @Override
    public void setNthThresholdStr(@NotNull String thresholdStr) {
        this.thresholdCount = NgBoxUtils.parseIntOrDefault(thresholdStr, 0);
    }

    /**
     * Goes through getSkuIds and getComboIds, so null lists become empty ones. For example, 3 SKUs
     * and no combo list gives 3 and leaves comboIdList as an empty list.
     */
    public final int getDishCount() {
        return getSkuIds().size() + getComboIds().size();
    }

    @NotNull
    public String getDishNumTitle() {
        // Embeds the count in the title. With 3 SKUs and 2 combos the result is "活动菜品(5)".
        return "活动菜品(" + getDishCount() + ")";
    }

    // Applies the default value for every argument whose bit is set in the mask.
    public BaseGoodsNthRuleTO(boolean sameGoodsDiscount, int thresholdCount, List skuIdList, List comboIdList, int mask, DefaultConstructorMarker marker) {
        // The defaults are true for sameGoodsDiscount, 0 for thresholdCount and null for both
        // lists; bits 1, 2, 4 and 8 select them in that order.
        this((mask & 1) != 0 ? true : sameGoodsDiscount, (mask & 2) != 0 ? 0 : thresholdCount, (mask & 4) != 0 ? null : skuIdList, (mask & 8) != 0 ? null : comboIdList);
    }

    public BaseGoodsNthRuleTO() {
        // Mask 15 sets all four bits, so the passed false is replaced and the rule starts with the
        // same-goods flag set to true, threshold 0 and null lists.
        this(false, 0, (List) null, (List) null, 15, (DefaultConstructorMarker) null);
    }
}
