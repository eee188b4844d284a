/*
 * Numbers the modes of acting on a promotion: browsing, adding, editing, copying and partial
 * editing. Their codes run from 0 to 4 and equal declaration order.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PromotionOperationType {
    /*** 浏览*/
    BROWSE(0),
    /*** 新增*/
    ADD(1),
    /*** 编辑*/
    EDIT(2),
    /*** 复制*/
    COPY(3),
    /*** 半编辑*/
    EDIT_PARTLY(4),

    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * This is the value returned by getType, and it equals ordinal() for every current constant.
     */
    private final int type;

    PromotionOperationType(int type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<PromotionOperationType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }

}
