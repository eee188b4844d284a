/*
 * Maps tag attributes to field-name strings: TAG_NAME to name, SALE_SPU to saleTags and
 * STATISTIC_SPU to statisticTags. The strings are read through getField and listed in declaration
 * order by getEntries.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TagControlField {
    TAG_NAME("name"), SALE_SPU("saleTags"), STATISTIC_SPU("statisticTags");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String field;

    TagControlField(String field) {
        this.field = field;
    }

    @NotNull
    public static EnumEntries<TagControlField> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getField() {
        return this.field;
    }
}
