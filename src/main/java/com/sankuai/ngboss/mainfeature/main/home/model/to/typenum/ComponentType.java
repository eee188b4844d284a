package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import unnamed.t23;
import unnamed.u23;

/**
 * Values jump from 3 to 8. PAYMENT here is 8, which differs from ComponentId.PAYMENT (9).
 */
public enum ComponentType {
    DATA(1),
    REPORT(2),
    JIN_GANG_WEI(3),
    PAYMENT(8);

    private static final t23 $ENTRIES = u23.a(values());
    private final int value;

    ComponentType(int i) {
        this.value = i;
    }

    @NotNull
    public static t23<ComponentType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
