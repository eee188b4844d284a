/*
 * Lists the two choices for which dish a rule frees, each with a numeric code and a title. As a
 * WheelItem, each constant shows its label through getContent, which is the title with a fixed
 * prefix in front. Lookup.fromTitle maps such a label back to its constant.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.bean;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public enum GoodsBuySingleFreeCalRuleType implements WheelItem {
    MINIMUM(1, "\u4ef7\u683c\u6700\u4f4e\u83dc\u54c1"),
    MAXIMUM(2, "\u4ef7\u683c\u6700\u9ad8\u83dc\u54c1");
    
    /**
     * MINIMUM carries 1 and MAXIMUM carries 2, so the code never equals the ordinal.
     */
    private final int code;
    @NotNull
    private final String title;
    /**
     * This is the cached entries list returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Lookup Companion = new Lookup(null);

    GoodsBuySingleFreeCalRuleType(int i, String str) {
        this.code = i;
        this.title = str;
    }

    @NotNull
    public static EnumEntries<GoodsBuySingleFreeCalRuleType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * The content is never equal to the title, because fixed text is always put in front of it.
     */
    @Override
    @NotNull
    public String getContent() {
        return "\u514d" + this.title;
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

        /** Returns the type whose content equals the given text, or MINIMUM if none matches. */
        @NotNull
        public final GoodsBuySingleFreeCalRuleType fromTitle(@NotNull String title) {
            GoodsBuySingleFreeCalRuleType goodsBuySingleFreeCalRuleType;
            Intrinsics.checkNotNullParameter(title, "title");
            // This is a linear scan over both constants that stops at the first one whose content
            // matches.
            GoodsBuySingleFreeCalRuleType[] typeArr = GoodsBuySingleFreeCalRuleType.values();
            int i = 0;
            int length = typeArr.length;
            while (true) {
                if (i < length) {
                    goodsBuySingleFreeCalRuleType = typeArr[i];
                    if (Intrinsics.areEqual(goodsBuySingleFreeCalRuleType.getContent(), title)) {
                        break;
                    }
                    i++;
                } else {
                    goodsBuySingleFreeCalRuleType = null;
                    break;
                }
            }
            // Because the match is on content, passing MAXIMUM.getTitle() finds nothing, since it
            // lacks the prefix, and the method returns MINIMUM. Unknown text also yields MINIMUM.
            return goodsBuySingleFreeCalRuleType == null ? GoodsBuySingleFreeCalRuleType.MINIMUM : goodsBuySingleFreeCalRuleType;
        }
    }
}
