/*
 * Maps method attributes to the field-name strings read through getField, and getEntries lists
 * them in declaration order. SPU is not mapped to a name of its own but to methodId.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MethodControlField {
    METHOD_NAME("methodName"),
    FLEXIBLE_PRICE_TYPE("flexiblePriceType"),
    FLEXIBLE_PRICE_VALUE("flexiblePriceValue"),
    SPU("methodId"),
    METHOD_GROUP("methodGroup");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String field;

    MethodControlField(String field) {
        this.field = field;
    }

    @NotNull
    public static EnumEntries<MethodControlField> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getField() {
        return this.field;
    }
}
