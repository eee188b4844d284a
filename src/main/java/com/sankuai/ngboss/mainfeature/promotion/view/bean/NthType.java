/*
 * Defines three Nth-item promotion variants, each tying a promotion code taken from PromotionType
 * to a picker title and a fixed position index. Every constant overrides getContent to return its
 * title, so the wheel shows titles. Companion.findByTitle maps a picked title back to its
 * constant.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 第N份营销优惠类型
 */
public enum NthType implements WheelItem {
    //折扣
    NTH_DISCOUNT(PromotionType.GOODS_NTH_DISCOUNT.getCode(), "折扣", 0) {
        @NotNull
        @Override
        public String getContent() {
            return getTitle();
        }
    },
    //减免金额
    NTH_REDUCE(PromotionType.GOODS_NTH_REDUCE.getCode(), "减免金额", 1) {
        @NotNull
        @Override
        public String getContent() {
            return getTitle();
        }
    },
    //指定销售价格
    NTH_SPECIAL(PromotionType.GOODS_NTH_SPECIAL.getCode(), "指定销售价格", 2) {
        @NotNull
        @Override
        public String getContent() {
            return getTitle();
        }
    };

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final int code;
    private final String title;

    @NotNull
    public static EnumEntries<NthType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    /**
     * Positions 0 to 2 follow declaration order and are stored apart from ordinal().
     */
    private final int index;

    public final int getIndex() {
        return index;
    }

    @Override
    public abstract String getContent();

    NthType(int code, String title, int index) {
        this.code = code;
        this.title = title;
        this.index = index;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final NthType findByTitle(@NotNull String title) {
            // Matching uses exact, case-sensitive equals, and the first constant with that title
            // wins. Any title that matches no constant falls back to NTH_DISCOUNT rather than
            // null, so callers cannot tell a miss from a real discount pick.
            for (NthType value : NthType.values()) {
                if (value.getTitle().equals(title)) {
                    return value;
                }
            }
            return NthType.NTH_DISCOUNT;
        }
    }
}
