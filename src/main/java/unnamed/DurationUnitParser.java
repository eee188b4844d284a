/*
 * Maps duration unit designators to DurationUnitKind values: single ISO 8601 unit letters in
 * parseIsoUnit and textual short names in fromShortName. Both throw IllegalArgumentException for
 * anything they do not recognise.
 */
package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

class DurationUnitParser extends TimeUnitConversionKt {
    /**
     * With z false only 'D' is accepted; with z true only 'H', 'M' and 'S' are. So 'M' gives
     * MINUTES when z is true and throws when it is false. Letters are case sensitive.
     */
    @SinceKotlin(version = "1.5")
    @NotNull
    public static final DurationUnitKind parseIsoUnit(char c, boolean z) {
        if (!z) {
            if (c == 'D') {
                return DurationUnitKind.DAYS;
            }
            throw new IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: " + c);
        }
        if (c == 'H') {
            return DurationUnitKind.HOURS;
        }
        if (c == 'M') {
            return DurationUnitKind.MINUTES;
        }
        if (c == 'S') {
            return DurationUnitKind.SECONDS;
        }
        throw new IllegalArgumentException("Invalid duration ISO time unit: " + c);
    }

    @SinceKotlin(version = "1.5")
    @NotNull
    public static final DurationUnitKind fromShortName(@NotNull String shortName) {
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        // Dispatches on String.hashCode, then confirms with equals so that a colliding string is
        // not taken for a unit. "d" hashes to 100, "h" to 104, "m" to 109 and "s" to 115; "ms" is
        // 109*31+115 = 3494, "ns" is 110*31+115 = 3525 and "us" is 117*31+115 = 3742.
        int iHashCode = shortName.hashCode();
        if (iHashCode != 100) {
            if (iHashCode != 104) {
                if (iHashCode != 109) {
                    if (iHashCode != 115) {
                        if (iHashCode != 3494) {
                            if (iHashCode != 3525) {
                                if (iHashCode == 3742 && shortName.equals("us")) {
                                    return DurationUnitKind.MICROSECONDS;
                                }
                            } else if (shortName.equals("ns")) {
                                return DurationUnitKind.NANOSECONDS;
                            }
                        } else if (shortName.equals("ms")) {
                            return DurationUnitKind.MILLISECONDS;
                        }
                    } else if (shortName.equals("s")) {
                        return DurationUnitKind.SECONDS;
                    }
                } else if (shortName.equals("m")) {
                    return DurationUnitKind.MINUTES;
                }
            } else if (shortName.equals("h")) {
                return DurationUnitKind.HOURS;
            }
        } else if (shortName.equals("d")) {
            return DurationUnitKind.DAYS;
        }
        // Reached on an unknown hash, or on a hash match whose equals check fails.
        throw new IllegalArgumentException("Unknown duration unit short name: " + shortName);
    }
}
