/*
 * Unsigned helpers over signed ints and longs: comparison, and conversion of a long to a string in
 * a given radix.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class UnsignedKt {
    @PublishedApi
    public static final int compareUnsignedInt(int a, int b) {
        // Flipping the sign bit maps unsigned order onto signed order. -1, which is 0xFFFFFFFF,
        // becomes 0x7FFFFFFF while 1 becomes negative, so -1 compares above 1.
        return Intrinsics.compare(a ^ Integer.MIN_VALUE, Integer.MIN_VALUE ^ b);
    }

    @PublishedApi
    public static final int compareUnsignedLong(long a, long b) {
        return Intrinsics.compare(a ^ Long.MIN_VALUE, Long.MIN_VALUE ^ b);
    }

    @NotNull
    public static final String toUnsignedString(long value, int radix) {
        // Non-negative values need no unsigned handling and print directly.
        if (value >= 0) {
            String s = Long.toString(value, IntCodecKt.fromInt(radix));
            return s;
        }
        long divisor = radix;
        // 无符号右移一位后再除，避免负数溢出
        long quotient = ((value >>> 1) / divisor) << 1;
        // quotient is at most one too small, so rem lies in [0, 2*radix) and one correction is
        // enough. For value -1 and radix 10, quotient is 1844674407370955160 and rem is 15,
        // corrected to 1844674407370955161 and 5.
        long rem = value - quotient * divisor;
        if (rem >= divisor) {
            rem -= divisor;
            quotient++;
        }
        String high = Long.toString(quotient, IntCodecKt.fromInt(radix));
        String low = Long.toString(rem, IntCodecKt.fromInt(radix));
        // Plain concatenation works because rem is below radix and is therefore exactly one digit,
        // giving "18446744073709551615" in the example above.
        return high + low;
    }
}
