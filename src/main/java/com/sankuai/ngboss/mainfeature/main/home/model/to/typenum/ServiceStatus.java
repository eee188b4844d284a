package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import unnamed.t23;
import unnamed.u23;

/**
 * Codes 0 to 4 follow declaration order. Compare against getCode rather than ordinal.
 */
public enum ServiceStatus {
    NOT_OPEN(0),
    WAIT_OPEN(1),
    SERVICING(2),
    END(3),
    CANCELED(4);

    private static final t23 $ENTRIES = u23.a(values());
    private final int code;

    ServiceStatus(int i) {
        this.code = i;
    }

    @NotNull
    public static t23<ServiceStatus> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
