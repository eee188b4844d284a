/*
 * Pairs each of two search states with a page-type string and a numeric click type, readable
 * through getters, plus an entries list built from values().
 */
package com.sankuai.ngboss.mainfeature.main.smart.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchType {
    Search("search", 0),
    Result("result", 1);
    
    /**
     * Built once when the enum class loads, so getEntries returns the same list object on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int clickType;
    @NotNull
    private final String pageType;

    SearchType(String str, int i) {
        this.pageType = str;
        this.clickType = i;
    }

    @NotNull
    public static EnumEntries<SearchType> getEntries() {
        return $ENTRIES;
    }

    public final int getClickType() {
        return this.clickType;
    }

    @NotNull
    public final String getPageType() {
        return this.pageType;
    }
}
