/*
 * Offers the two add-on purchase rule choices as wheel items: one rule for a single threshold, or
 * one that repeats for every threshold reached. Each constant overrides the abstract getContent to
 * return its title. Companion.contentOf picks a constant from a per-threshold flag and returns
 * that content.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 加价购规则
 */
public enum OrderFullAdditionRuleType implements WheelItem {
    ORDER_FULL_ADDITION("满额加价购") {
        @NotNull
        @Override
        public String getContent() {
            return getTitle();
        }
    },
    EACH_ORDER_FULL_ADDITION("每满额加价购") {
        @NotNull
        @Override
        public String getContent() {
            return getTitle();
        }
    },
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final String title;

    OrderFullAdditionRuleType(String title) {
        this.title = title;
    }

    @NotNull
    public static EnumEntries<OrderFullAdditionRuleType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Because this method is abstract, every constant must supply its own display text, and a new
     * constant without a body will not compile.
     */
    @Override
    public abstract String getContent();

    @NotNull
    public final String getTitle() {
        return title;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String contentOf(boolean isPerFull) {
            // A true flag yields EACH_ORDER_FULL_ADDITION's title and a false flag yields
            // ORDER_FULL_ADDITION's.
            return (isPerFull ? EACH_ORDER_FULL_ADDITION : ORDER_FULL_ADDITION).getContent();
        }
    }
}
