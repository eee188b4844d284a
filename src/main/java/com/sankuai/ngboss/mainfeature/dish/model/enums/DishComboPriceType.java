/*
 * Enumerates the two ways a combo's per-dish sale price can be set, each with a numeric code, a
 * zero-based index, a title and a longer description. It satisfies ContentSource because every
 * constant overrides the abstract getContent to return its title. The description is reached only
 * through getDescription. getEntries exposes a Kotlin EnumEntries list built from values().
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

import org.jetbrains.annotations.NotNull;

import unnamed.ContentSource;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DishComboPriceType implements ContentSource {
    AUTO_PRICE(1, 0, "自动计算套餐单菜售价", "根据套餐价格和菜品价格，自动计算出套餐子菜品的单价") {
        @Override
        @NotNull
        public String getContent() {
            return getTitle();
        }
    },

    MANUAL_PRICE(2, 1, "手动设置套餐单菜售价", "所有固定分组、可选分组的菜品售价之和，必须等于套餐价格") {
        @Override
        @NotNull
        public String getContent() {
            return getTitle();
        }
    };

    /**
     * Built once at class initialisation from values(), so every call to getEntries returns the
     * same list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int code;
    private final int index;

    @NotNull
    private final String title;

    @NotNull
    private final String description;

    DishComboPriceType(int code, int index, String title, String description) {
        this.code = code;
        this.index = index;
        this.title = title;
        this.description = description;
    }

    @NotNull
    public static EnumEntries<DishComboPriceType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public abstract String getContent();

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }
}
