/*
 * Two ways an order-full-reduce rule can apply, each with a numeric type code (0 and 1) and a
 * display title that doubles as its ContentItem content. The companion maps a boolean flag to the
 * matching title.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce;

import org.jetbrains.annotations.NotNull;

import unnamed.ContentItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderFullReduceType implements ContentItem {
    FULL_REDUCE(0, "满减"),
    EVERY_FULL_REDUCE(1, "每满减");

    /**
     * Built from values(), so the entries keep declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final String title;
    private final int type;

    @NotNull
    public static EnumEntries<OrderFullReduceType> getEntries() {
        return $ENTRIES;
    }

    private OrderFullReduceType(int type, String title) {
        this.type = type;
        this.title = title;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    @Override // unnamed.ContentItem
    @NotNull
    public String getContent() {
        return this.title;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This public constructor takes only the marker and delegates to the private one; the
         * static Companion field passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final String getContentForFlag(boolean every) {
            // true yields EVERY_FULL_REDUCE's title and false yields FULL_REDUCE's.
            return (every ? OrderFullReduceType.EVERY_FULL_REDUCE : OrderFullReduceType.FULL_REDUCE).getContent();
        }
    }
}
