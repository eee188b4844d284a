/*
 * Offers the reduction rule choices as wheel items whose content is their title. A reduction can
 * apply once on reaching the threshold or repeat for each threshold reached. Companion.contentOf
 * maps a per-threshold flag to the matching title.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderFullGoodsReduceRuleType implements WheelItem {
    FullReduce("满减"),
    PerFullReduce("每满减"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final String title;

    OrderFullGoodsReduceRuleType(String title) {
        this.title = title;
    }

    @NotNull
    public static EnumEntries<OrderFullGoodsReduceRuleType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    @Override
    public String getContent() {
        return title;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String contentOf(boolean isPerFull) {
            // This mirrors the gift and add-on variants: true gives PerFullReduce's title and
            // false gives FullReduce's.
            return (isPerFull ? PerFullReduce : FullReduce).getContent();
        }
    }
}
