/*
 * Lists the three kinds of content that can be shared; getEntries returns them as a Kotlin
 * EnumEntries list built once from values().
 */
package com.sankuai.ngboss.share;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShareType {
    SHARE_IMAGE, SHARE_URL, SHARE_TEXT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ShareType> getEntries() {
        return $ENTRIES;
    }
}
