/*
 * Two dish filter modes with values 1 and 2, plus a Companion that holds checks made against a
 * DishSource. isFilterUnset builds on hasFilterValues, so both read DishSource members and must
 * stay consistent with each other.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SelectDishFilterMode {
    FILTER(1),
    FILTER_UNSET(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The singleton Companion is created through the public marker constructor with null, which
     * only delegates to the private no-argument constructor.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    private final int value;

    SelectDishFilterMode(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<SelectDishFilterMode> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns true only when CollectionUtils2.b holds for both paramsManager.f() and
         * paramsManager.c(). Because of the && operator, the second call is skipped when the first
         * is false.
         */
        public final boolean hasFilterValues(@NotNull DishSource paramsManager) {
            return CollectionUtils2.b(paramsManager.f()) && CollectionUtils2.b(paramsManager.c());
        }

        public final boolean isFilterUnset(@NotNull DishSource paramsManager) {
            // True only when h() reports FILTER_UNSET and hasFilterValues is false, so a mode of
            // FILTER always gives false here.
            return paramsManager.h() == SelectDishFilterMode.FILTER_UNSET && !hasFilterValues(paramsManager);
        }
    }
}
