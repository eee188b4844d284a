/*
 * Names the three rule-and-dish sections of threshold promotions: add-on purchase, gift and
 * reduction, with codes 0 to 2. Each section carries a title and a message stating that one
 * threshold amount may hold only one rule. Companion.findByCode maps a code back to its section.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 活动规则与菜品类型
 */
public enum RuleAndDishType {
    //加价购规则与菜品
    ORDER_FULL_ADDITION_RULE(0, "加价购规则与菜品", "同一满额金额只能设置1条加购活动规则"),
    //满赠规则与菜品
    ORDER_FULL_FREE_RULE(1, "满赠规则与菜品", "同一满额金额只能设置1条满赠规则"),
    //满减规则
    GOODS_REDUCE_RULE(2, "满减规则", "同一满额金额只能设置1条满额优惠购规则"),;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final int code;
    private final String title;
    /**
     * This is the message for the one-rule-per-threshold limit of this section.
     */
    private final String sameFullMoneyStr;

    RuleAndDishType(int code, String title, String sameFullMoneyStr) {
        this.code = code;
        this.title = title;
        this.sameFullMoneyStr = sameFullMoneyStr;
    }

    @NotNull
    public static EnumEntries<RuleAndDishType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getSameFullMoneyStr() {
        return sameFullMoneyStr;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public static final class Companion {
        private Companion() {

        }

        @NotNull
        public final RuleAndDishType findByCode(int code) {
            // An unknown code, such as 5, returns ORDER_FULL_ADDITION_RULE, so a bad code shows
            // the add-on section without any error.
            for (RuleAndDishType type : RuleAndDishType.values()) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            return RuleAndDishType.ORDER_FULL_ADDITION_RULE;

        }
    }
}
