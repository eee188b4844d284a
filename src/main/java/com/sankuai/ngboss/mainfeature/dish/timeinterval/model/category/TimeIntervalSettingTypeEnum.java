/*
 * Defines whether a time-interval menu is configured per dish (code 1) or per dish category (code
 * 2). Each constant carries an immutable code and display text.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimeIntervalSettingTypeEnum {
    GOODS(1, "按菜品设置"),
    CATEGORY(2, "按菜品分类设置");

    /**
     * Cached once from `values()`, so `getEntries()` always returns the same list.
     */
    private static final EnumEntries<TimeIntervalSettingTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;
    @NotNull
    private final String description;

    TimeIntervalSettingTypeEnum(int type, String description) {
        this.type = type;
        this.description = description;
    }

    @NotNull
    public static EnumEntries<TimeIntervalSettingTypeEnum> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    /**
     * `PublishDetailFragment` compares this code with a menu's `menuType` to choose between dish
     * rows and category rows.
     */
    public final int getType() {
        return type;
    }
}
