/*
 * Controllable display-category fields, each tied to its key string. getField returns it, and
 * getEntries lists all eight in declaration order.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayCategoryControlField {
    NAME("name"),
    LEVEL("level"),
    PARENT_NAME("parentName"),
    MULTI_MEDIAS("multimedias"),
    /**
     * SPU and SPU_SET_SIDE_DISH_DISPLAY_CATEGORY both map to "categoryId", so a key string doesn't
     * identify a single entry. Any lookup from key back to constant has to handle that duplicate.
     */
    SPU("categoryId"),
    SPU_SET_DISPLAY_CATEGORY("displayCategoryId"),
    BATCH_SET("displayCategoryIds"),
    SPU_SET_SIDE_DISH_DISPLAY_CATEGORY("categoryId"),
    ;

    @NotNull
    private final String field;

    DisplayCategoryControlField(@NotNull String field) {
        this.field = field;
    }

    @NotNull
    public final String getField() {
        return field;
    }

    @NotNull
    public static EnumEntries<DisplayCategoryControlField> getEntries() {
        return ENTRIES;
    }

    /**
     * Built after the constants, so it holds all eight in declaration order, including both
     * entries that share "categoryId".
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
