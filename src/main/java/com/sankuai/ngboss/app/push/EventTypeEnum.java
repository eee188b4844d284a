/*
 * Ties each push event type to a business-type string, 1501 or 2203, which getBusinessType
 * returns; getEntries returns both constants in declaration order from a list built when the class
 * initializes.
 */
package com.sankuai.ngboss.app.push;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventTypeEnum {
    PAY_VOICE_PUSH("1501"),
    MTRA_PHONE_PUSH("2203");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String businessType;

    EventTypeEnum(String businessType) {
        this.businessType = businessType;
    }

    @NotNull
    public static EnumEntries<EventTypeEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getBusinessType() {
        return businessType;
    }
}
