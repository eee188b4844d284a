/*
 * Lists the two gift rule choices as wheel picker items: FullFree for a single threshold and
 * PerFullFree for a rule that repeats for every threshold reached. Each item shows its fixed title
 * as its content, and Companion.contentOf turns a per-threshold flag into the matching title.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FullFreeTypeType implements WheelItem {
    FullFree("满赠"),
    PerFullFree("每满赠"),
    ;

    /**
     * Built once from values() in declaration order, so a picker built from getEntries() shows
     * FullFree first.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final String title;

    FullFreeTypeType(String title) {
        this.title = title;
    }

    @NotNull
    public static EnumEntries<FullFreeTypeType> getEntries() {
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
            // A true flag gives PerFullFree's title and a false flag gives FullFree's; the flag is
            // primitive, so there is no null case.
            return (isPerFull ? PerFullFree : FullFree).getContent();
        }
    }
}
