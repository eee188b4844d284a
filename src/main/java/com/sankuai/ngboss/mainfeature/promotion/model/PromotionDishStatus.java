/*
 * Gives the four states of a dish within a promotion, with status codes 0 to 3 and a label each.
 * The enum offers getters and getEntries but has no method that turns a status code back into a
 * constant.
 */
package com.sankuai.ngboss.mainfeature.promotion.model;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 优惠菜品的状态 0-有效 1-已删除 2-未下发 3-已失效
 */
public enum PromotionDishStatus {
    EFFECTIVE(0,"有效"),
    DELETED(1,"已删除"),
    UN_ISSUED(2,"未下发"),
    UN_EFFECTIVE(3,"已失效");

    /**
     * Built once at class load from values(), so its order matches the status codes: index 0 is
     * EFFECTIVE and index 3 is UN_EFFECTIVE.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int status;

    @NotNull
    private final String description;

    @NotNull
    public static EnumEntries<PromotionDishStatus> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final int getStatus() {
        return this.status;
    }

    public static final class Lookup {
        private Lookup() {
        }

        public Lookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final Lookup Companion = new Lookup(null);

    PromotionDishStatus(int status, String description) {
        this.status = status;
        this.description = description;
    }
}
