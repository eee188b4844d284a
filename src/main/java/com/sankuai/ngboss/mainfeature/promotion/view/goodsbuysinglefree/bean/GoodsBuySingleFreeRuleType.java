/*
 * Lists the two ways a rule can count purchases: same dish only, or different dishes. Each
 * constant has a numeric code and a title. As a WheelItem, a constant's label is its title
 * unchanged, and Lookup.fromTitle maps a label back to its constant.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.bean;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public enum GoodsBuySingleFreeRuleType implements WheelItem {
    /**
     * SINGLE_TYPE has code 1 and MULTI_TYPE has code 0, the reverse of their ordinals 0 and 1, so
     * any conversion must use getCode, not ordinal.
     */
    SINGLE_TYPE(1, "仅购买相同菜品"),
    MULTI_TYPE(0, "购买不同菜品");
    
    private final int code;
    @NotNull
    private final String title;
    /**
     * This is the cached entries list returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Lookup Companion = new Lookup(null);

    GoodsBuySingleFreeRuleType(int i, String str) {
        this.code = i;
        this.title = str;
    }

    @NotNull
    public static EnumEntries<GoodsBuySingleFreeRuleType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * The content is the raw title, so getContent and getTitle return the same string for each
     * constant.
     */
    @Override
    @NotNull
    public String getContent() {
        return this.title;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public static final class Lookup {
        private Lookup() {
        }

        public Lookup(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /** Returns the type whose content equals the given text, or SINGLE_TYPE if none matches. */
        @NotNull
        public final GoodsBuySingleFreeRuleType fromTitle(@NotNull String title) {
            GoodsBuySingleFreeRuleType goodsBuySingleFreeRuleType;
            Intrinsics.checkNotNullParameter(title, "title");
            // This scans the constants in declaration order and stops at the first one whose
            // content equals the argument.
            GoodsBuySingleFreeRuleType[] typeArr = GoodsBuySingleFreeRuleType.values();
            int i = 0;
            int length = typeArr.length;
            while (true) {
                if (i < length) {
                    goodsBuySingleFreeRuleType = typeArr[i];
                    if (Intrinsics.areEqual(goodsBuySingleFreeRuleType.getContent(), title)) {
                        break;
                    }
                    i++;
                } else {
                    goodsBuySingleFreeRuleType = null;
                    break;
                }
            }
            // Since the content equals the title, fromTitle(MULTI_TYPE.getTitle()) returns
            // MULTI_TYPE. Any text that matches neither constant falls back to SINGLE_TYPE.
            return goodsBuySingleFreeRuleType == null ? GoodsBuySingleFreeRuleType.SINGLE_TYPE : goodsBuySingleFreeRuleType;
        }
    }
}
