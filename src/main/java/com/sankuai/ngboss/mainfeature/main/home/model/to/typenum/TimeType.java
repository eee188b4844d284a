/*
 * Enumerates the reporting periods, each pairing an integer code from 10 to 14 with a short
 * display label. The companion object works on raw integer codes rather than on the constants: one
 * method turns a code into a lowercase string key and another turns it into a small index, so
 * callers holding only the stored int need no lookup through values(). The cached entries list is
 * built once from values() when the class loads, and getEntries returns it as is.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimeType {
    DAY(10, "天"),
    WEEK(11, "周"),
    MONTH(12, "月"),
    YEAR(13, "年"),
    CUSTOM(14, "自定义");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final String description;
    /**
     * Integer code returned by getValue. The companion methods compare against these same literals
     * (11 to 14), so changing a code here also means changing it there.
     */
    private final int value;

    @NotNull
    public static EnumEntries<TimeType> getEntries() {
        return $ENTRIES;
    }

    TimeType(int i, String str) {
        this.value = i;
        this.description = str;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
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

        // Maps a type value to its key; unknown values fall back to "day"
        @NotNull
        public final String getTypeKey(int i) {
            return i != 11 ? i != 12 ? i != 13 ? i != 14 ? "day" : "custom" : "year" : "month" : "week";
        }

        /**
         * Translates a code to an index by direct comparison: 11 gives 2, 12 gives 3 and 14 gives
         * 4. Any code that falls through all three checks, including 10, returns 1.
         */
        public final int getOrdinalByValue(int i) {
            if (i == 11) {
                return 2;
            }
            if (i == 12) {
                return 3;
            }
            return i != 14 ? 1 : 4;
        }
    }
}
