package com.sankuai.ngboss.app.push;

import org.jetbrains.annotations.NotNull;

import unnamed.t23;
import unnamed.u23;

/**
 * businessType holds the numeric string for each push type, kept as a String rather than an int.
 */
public enum EventTypeEnum {
    PAY_VOICE_PUSH("1501"),
    MTRA_PHONE_PUSH("2203");

    /**
     * Built once from values() when the class loads.
     */
    private static final t23 $ENTRIES = u23.a(values());
    @NotNull
    private final String businessType;

    EventTypeEnum(String businessType) {
        this.businessType = businessType;
    }

    @NotNull
    public static t23<EventTypeEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getBusinessType() {
        return businessType;
    }
}
