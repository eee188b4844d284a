/*
 * Exposes fromInt statically, returning whatever Bits.fromInt gives for the argument.
 */
package unnamed;

import kotlin.PublishedApi;

public final class IntCodecKt extends CharComparator {
    @PublishedApi
    public static int fromInt(int value) {
        return Bits.fromInt(value);
    }
}
