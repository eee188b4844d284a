/*
 * Maps unit attributes to field-name strings read through getField, with SPU mapped to unitId.
 * getEntries returns the four constants in declaration order from a list built once when the class
 * loads.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnitControlField {
    UNIT_NAME("name"),
    UNIT_TYPE("unitType"),
    STANDARD_CONVERSION_DOUBLE("standardConversionDouble"),
    SPU("unitId");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String field;

    UnitControlField(String field) {
        this.field = field;
    }

    @NotNull
    public static EnumEntries<UnitControlField> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getField() {
        return this.field;
    }
}
