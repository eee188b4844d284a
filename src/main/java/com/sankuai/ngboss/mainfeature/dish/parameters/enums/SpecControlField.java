/*
 * Maps spec attributes to field-name strings read through getField. getEntries lists the five
 * constants in declaration order. PRICE and SPU both carry the string price, so the string alone
 * does not identify a single constant.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpecControlField {
    SPECS_NAME("specsName"),
    PRICE("price"),
    MEMBER_PRICE("memberPrice"),
    GOODS_PRICE_LIST("goodsPriceList"),
    SPU("price");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String field;

    SpecControlField(String field) {
        this.field = field;
    }

    @NotNull
    public static EnumEntries<SpecControlField> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getField() {
        return this.field;
    }
}
