/*
 * Lists promotion lifecycle states with numeric codes and titles, and Companion.findByCode maps a
 * code back to its state.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 优惠活动状态
 */
public enum PromotionStatusType {
    NO_ACTION(0, "未开始"),
    ONGOING(1, "进行中"),
    MANUAL_STOP(2, "已停止"),
    /**
     * Code 4 skips 3, so the codes are not ordinals and must not be derived from position.
     */
    OVERDUE(4, "已过期"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final int code;
    private final String title;

    PromotionStatusType(int code, String title) {
        this.code = code;
        this.title = title;
    }

    @NotNull
    public static EnumEntries<PromotionStatusType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public static final class Companion {
        private Companion() {

        }

        @NotNull
        public final PromotionStatusType findByCode(int code) {
            // Scans the four constants in order. An unknown code, such as 3, falls back to
            // NO_ACTION instead of failing, so an unexpected code reads as not started.
            for (PromotionStatusType type : PromotionStatusType.values()) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            return PromotionStatusType.NO_ACTION;
        }
    }
}
