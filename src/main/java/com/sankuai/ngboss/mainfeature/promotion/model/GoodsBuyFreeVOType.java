/*
 * Labels an item's role in a buy-and-get-free view: bought (1), given free (2), or both at once
 * when bought and free are the same item (3). No code lookup is provided; callers read typeCode
 * and typeDesc directly.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum  GoodsBuyFreeVOType {

    BUY(1, "买"),
    PRESENT(2, "赠"),
    /**
     * The code here is 3, not the 1 that GoodsBuyFreeTypeEnum.SAME uses, so the two enums' codes
     * are not interchangeable.
     */
    SAME(3, "买赠同品");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int typeCode;
    @NotNull
    private final String typeDesc;

    GoodsBuyFreeVOType(int code, String name) {
        this.typeCode = code;
        this.typeDesc = name;
    }

    @NotNull
    public static EnumEntries<GoodsBuyFreeVOType> getEntries() {
        return $ENTRIES;
    }

    public final int getTypeCode() {
        return this.typeCode;
    }

    @NotNull
    public final String getTypeDesc() {
        return this.typeDesc;
    }

}
