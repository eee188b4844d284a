/*
 * Names five guide containers, each carrying a fixed lowercase string id that getId returns.
 * getEntries gives all constants in declaration order as a Kotlin EnumEntries list.
 */
package com.sankuai.ng.rms.guide.kmp;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

///////////////////////////////////////////////////////////////////////////
// Container
///////////////////////////////////////////////////////////////////////////

public enum RmsGuideContainerID {
    ROOT("root"),
    HOME("home"),
    HOME_V3("home_v3"),
    REPORT_V3("report_v3"),
    REPORT("report");

    @NotNull
    private final String id;

    @NotNull
    public final String getId() {
        return id;
    }

    /**
     * Each constant passes its literal here unchanged, so HOME_V3 always reports "home_v3".
     */
    RmsGuideContainerID(String str) {
        this.id = str;
    }

    @NotNull
    public static EnumEntries<RmsGuideContainerID> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<RmsGuideContainerID> ENTRIES = EnumEntriesKt.enumEntries(values());
}
