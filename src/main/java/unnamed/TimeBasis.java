/*
 * Enumerates four time bases, each with a numeric code from 1 to 4 and a display label, and maps
 * codes back to constants through the LOOKUP instance. fromCode scans the constants in declaration
 * order and falls back to APPLY_TIME for any unknown code, such as 0 or 5.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TimeBasis {
    /**
     * 以下单时间为准
     */
    ORDER_TIME(1, "以下单时间为准"),

    /**
     * 以开台时间为准
     */
    OPEN_TABLE_TIME(2, "以开台时间为准"),

    /**
     * 以使用时间为准
     */
    APPLY_TIME(3, "以使用时间为准"),

    /**
     * 以结账时间为准
     */
    CHECKOUT_TIME(4, "以结账时间为准");

    private static final EnumEntries<TimeBasis> valueList = EnumEntriesKt.<TimeBasis>enumEntries(TimeBasis.values());
    @NotNull
    public static final Lookup LOOKUP = new Lookup((DefaultConstructorMarker) null);
    @NotNull
    private final String label;
    private final int code;


    TimeBasis(final int code, final String label) {
        this.code = code;
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }


    public static final class Lookup {

        /**
         * Returns the constant with the given code, or {@link TimeBasis#APPLY_TIME} if none matches.
         */
        @NotNull
        public final TimeBasis fromCode(int code) {
            for (TimeBasis timeBasis : TimeBasis.values()) {
                if (timeBasis.getCode() == code)
                    return timeBasis;
            }
            return TimeBasis.APPLY_TIME;
        }

        private Lookup() {
        }

        /**
         * LOOKUP is built through this constructor with null; the marker is ignored and the call
         * only forwards to the private constructor.
         */
        public Lookup(DefaultConstructorMarker marker) {
            this();
        }
    }


}
