/*
 * Lists the two validity period choices for the picker, permanent with index 0 and custom with
 * index 1, each showing its title through its own getContent override.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 限制时间类型：1自定义、0永久有效
 */
public enum PromotionLimitDateType implements WheelItem {
    NO_LIMIT(0, "永久有效") {
        @NotNull
        @Override
        public String getContent() {
            return getTitle();
        }
    },
    CUSTOM_LIMIT(1, "自定义") {
        @NotNull
        @Override
        public String getContent() {
            return getTitle();
        }
    },
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Index 0 means no limit and index 1 means custom, matching declaration order; this type
     * offers no reverse lookup from index.
     */
    private final int index;
    private final String title;

    @NotNull
    public static EnumEntries<PromotionLimitDateType> getEntries() {
        return $ENTRIES;
    }

    @Override
    public abstract String getContent();

    public final int getIndex() {
        return index;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    PromotionLimitDateType(int index, String title) {
        this.index = index;
        this.title = title;
    }
}
