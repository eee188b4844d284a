/*
 * Enumerates the four dish category kinds, each carrying a fixed integer code from 1 to 4 that
 * getType returns, and exposes them through a Kotlin EnumEntries list built once from values(), so
 * entries follow declaration order.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DishCategoryType {
    SPU_AND_COMBO(1),       // 1. SPU/套餐类目
    SIDE(2),                // 2. 加菜类目
    BOX(3),                 // 3. 餐盒类目
    BANQUET(4),             // 4. 宴会类目
    ;

    private static final EnumEntries<DishCategoryType> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries<DishCategoryType> getEntries() {
        return ENTRIES;
    }

    private final int type;

    private DishCategoryType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
