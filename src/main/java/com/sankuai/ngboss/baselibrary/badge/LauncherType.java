/*
 * Lists four launcher kinds with no attached data; getEntries returns them in declaration order
 * from a list built once when the class initializes.
 */
package com.sankuai.ngboss.baselibrary.badge;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LauncherType {
    GOOGLE,
    HUAWEI,
    XIAOMI,
    SAMSUNG;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LauncherType> getEntries() {
        return $ENTRIES;
    }
}
