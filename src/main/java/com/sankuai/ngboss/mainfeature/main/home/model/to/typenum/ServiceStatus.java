/*
 * Enumerates service lifecycle states with codes 0 to 4, matching declaration order from NOT_OPEN
 * to CANCELED; getCode exposes the code and getEntries the constants in that order.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceStatus {
    NOT_OPEN(0),
    WAIT_OPEN(1),
    SERVICING(2),
    END(3),
    CANCELED(4);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    ServiceStatus(int i) {
        this.code = i;
    }

    @NotNull
    public static EnumEntries<ServiceStatus> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
