/*
 * Maps between an enum of date range kinds, their integer codes 1 to 4, and the SDK's
 * TimeRangeType. The static fromValue and toSdkType on the enum forward to the Companion
 * singleton, which does the work.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DateType {
    DAY(1),
    WEEK(2),
    MONTH(3),
    CUSTOM(4);
    /**
     * Built from values() at class initialization, in declaration order: DAY, WEEK, MONTH, CUSTOM.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final Companion Companion = new Companion(null);
    private final int value;

    DateType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /** The constant with that value, as {@link Companion#fromValue}; Kotlin callers call it on the enum. */
    @NotNull
    public static DateType fromValue(int value) {
        return Companion.fromValue(value);
    }

    /** The SDK's range type of that constant, as {@link Companion#toSdkType}. */
    @NotNull
    public static TimeRangeType toSdkType(@NotNull DateType dateType) {
        return Companion.toSdkType(dateType);
    }
    public static final class Companion {


        /**
         * Scans values() in order and returns the first constant whose code matches; if nothing
         * matches, dateType stays null and the method throws. Example: 3 returns MONTH, while 0 or
         * 5 throws IllegalArgumentException.
         */
        @NotNull
        public final DateType fromValue(int value) {
            DateType[] values = DateType.values();
            int length = values.length;
            int index = 0;
            DateType dateType;
            while (true) {
                if (index >= length) {
                    dateType = null;
                    break;
                }
                dateType = values[index];
                if (dateType.getValue() == value) {
                    break;
                }
                index++;
            }
            if (dateType != null) {
                return dateType;
            }
            throw new IllegalArgumentException("Invalid DateType value: " + value);
        }

        @NotNull
        public final TimeRangeType toSdkType(@NotNull DateType dateType) {
            // A null argument throws here, before the switch.
            Intrinsics.checkNotNullParameter(dateType, "<this>");
            switch (dateType) {
                case DAY:
                    return TimeRangeType.DAY;
                case WEEK:
                    return TimeRangeType.WEEK;
                case MONTH:
                    return TimeRangeType.MONTH;
                case CUSTOM:
                    return TimeRangeType.CUSTOM;
                // Not reached for a non-null constant, since each of the four constants has a
                // case.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }

        private Companion() {
        }

        /**
         * The marker is ignored; the static Companion field passes null for it.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
