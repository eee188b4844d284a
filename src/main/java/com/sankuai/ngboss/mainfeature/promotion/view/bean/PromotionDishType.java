/*
 * Gives the picker two choices for whether the qualifying purchase must be the same dish or may
 * mix dishes, each carrying its label and a boolean flag.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 优惠活动：选择相同菜品还是不同菜品类型枚举类
 */
public enum PromotionDishType implements WheelItem {
    SAME_DISH("仅购买相同菜品", true),
    DIFFERENT_DISH("购买不同菜品", false),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String text;
    /**
     * This flag is true only for SAME_DISH, which lets callers turn a picked item into a boolean
     * without comparing labels.
     */
    private final boolean isSame;

    PromotionDishType(String text, boolean isSame) {
        this.text = text;
        this.isSame = isSame;
    }

    @NotNull
    public static EnumEntries<PromotionDishType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getText() {
        return text;
    }

    public final boolean isSame() {
        return isSame;
    }

    @NotNull
    @Override
    public String getContent() {
        return text;
    }
}
