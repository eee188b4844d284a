/*
 * Five time range kinds, each with a numeric code and a label. The companion maps a code to an API
 * name and to a type index.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TimeRangeType {
    DAY(10, "天"),
    WEEK(11, "周"),
    MONTH(12, "月"),
    YEAR(13, "年"),
    CUSTOM(14, "自定义");

    private static final EnumEntries<TimeRangeType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final Companion Companion = new Companion(null);

    private final int code;
    @NotNull
    private final String label;

    public final int getCode() {
        return this.code;
    }

    /**
     * Kotlin companion object; the constructor taking the marker only lets the enum create the
     * single Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @NotNull
        public final String toApiName(int $this$toApiName) {
            switch ($this$toApiName) {
                case 11:
                    return "week";
                case 12:
                    return "month";
                case 13:
                    return "year";
                case 14:
                    return "custom";
                default:
                    return "day";
            }
        }

        /**
         * Codes 11, 12 and 14 give 2, 3 and 4. Code 13 (YEAR), DAY's 10 and any unknown code all
         * fall to 1, so toTypeIndex(13) and toTypeIndex(10) both return 1.
         */
        public final int toTypeIndex(int $this$toTypeIndex) {
            switch ($this$toTypeIndex) {
                case 11:
                    return 2;
                case 12:
                    return 3;
                case 13:
                default:
                    return 1;
                case 14:
                    return 4;
            }
        }
    }

    private TimeRangeType(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
