package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import unnamed.t23;
import unnamed.u23;

/**
 * No code is attached, so constants differ only by identity and ordinal.
 */
public enum HomeTakeawayType {
    LIST,
    ORDER;

    private static final t23 $ENTRIES = u23.a(values());

    @NotNull
    public static t23<HomeTakeawayType> getEntries() {
        return $ENTRIES;
    }
}
