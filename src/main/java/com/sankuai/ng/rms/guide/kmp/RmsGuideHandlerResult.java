/*
 * Lists three handler outcomes, SHOW, WAIT and SKIP, paired with int states 0, 1 and 2, which
 * match their ordinals. getEntries returns all three as a Kotlin EnumEntries list.
 */
package com.sankuai.ng.rms.guide.kmp;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RmsGuideHandlerResult {
    SHOW(0),
    WAIT(1),
    SKIP(2);

    private final int state;

    public final int getState() {
        return state;
    }

    RmsGuideHandlerResult(int i) {
        this.state = i;
    }

    @NotNull
    public static EnumEntries<RmsGuideHandlerResult> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<RmsGuideHandlerResult> ENTRIES = EnumEntriesKt.enumEntries(values());
}
