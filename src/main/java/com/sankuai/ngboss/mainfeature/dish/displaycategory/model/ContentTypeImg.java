/*
 * Two image roles, for the selected and unselected state, with the type codes 60 and 70 and a
 * label for each.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentTypeImg {
    /**
     * 60-选中时的图片
     */
    CHECKED_IMG(60, "选中时的图片"),
    /**
     * 70-未选中时的图片
     */
    UNCHECKED_IMG(70, "未选中时的图片");

    private final int type;
    @NotNull
    private final String des;

    ContentTypeImg(int type, @NotNull String des) {
        this.type = type;
        this.des = des;
    }

    @NotNull
    public final String getDes() {
        return des;
    }

    public final int getType() {
        return type;
    }

    @NotNull
    public static EnumEntries<ContentTypeImg> getEntries() {
        return ENTRIES;
    }

    /**
     * Runs after the constants exist, so the entries always hold CHECKED_IMG then UNCHECKED_IMG.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
