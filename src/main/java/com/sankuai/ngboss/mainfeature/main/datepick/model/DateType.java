/*
 * Maps the integer codes 1 to 4 to four kinds of date range, and converts each kind to the
 * matching TimeType constant. Each constant keeps its code in a final field. The static Companion
 * instance holds the code lookup and the conversion.
 */
package com.sankuai.ngboss.mainfeature.main.datepick.model;

import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.TimeType;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DateType {
    DAY(1),
    WEEK(2),
    MONTH(3),
    CUSTOM(4);

    private final int value;
    /**
     * Built once from values(), so it holds the constants in declaration order; getEntries hands
     * out this same list on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final DateType findByValue(int value) {
            // Scans the constants in declaration order and stops at the first one whose code
            // matches. For example, findByValue(3) returns MONTH, while 0 or 5 match nothing and
            // throw instead of returning null.
            DateType dateType;
            DateType[] values = DateType.values();
            int i = 0;
            int length = values.length;
            while (true) {
                if (i >= length) {
                    dateType = null;
                    break;
                }
                DateType dateType2 = values[i];
                if (dateType2.getValue() == value) {
                    dateType = dateType2;
                    break;
                }
                i++;
            }
            if (dateType != null) {
                return dateType;
            }
            throw new IllegalArgumentException("Invalid DateType value: " + value);
        }

        @NotNull
        public final TimeType toTimeType(@NotNull DateType dateType) {
            // The argument is checked under the receiver name "<this>", so a null argument fails
            // here before the switch.
            Intrinsics.checkNotNullParameter(dateType, "<this>");
            switch (dateType) {
                case DAY:
                    return TimeType.DAY;
                case WEEK:
                    return TimeType.WEEK;
                case MONTH:
                    return TimeType.MONTH;
                case CUSTOM:
                    return TimeType.CUSTOM;
                // Each of the four current constants has its own case, so this branch is reached
                // only by a constant added later without a case.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    DateType(int i) {
        this.value = i;
    }

    @NotNull
    public static EnumEntries<DateType> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
