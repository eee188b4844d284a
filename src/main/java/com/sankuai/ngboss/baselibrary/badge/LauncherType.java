package com.sankuai.ngboss.baselibrary.badge;

import org.jetbrains.annotations.NotNull;

import unnamed.t23;
import unnamed.u23;

/**
 * Constants carry no data; only their name and ordinal identify them.
 */
public enum LauncherType {
    GOOGLE,
    HUAWEI,
    XIAOMI,
    SAMSUNG;

    private static final t23 $ENTRIES = u23.a(values());

    @NotNull
    public static t23<LauncherType> getEntries() {
        return $ENTRIES;
    }
}
