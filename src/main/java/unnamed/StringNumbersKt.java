/*
 * Parses strings in a given radix into Int or Long and returns null rather than throwing for
 * empty, sign-only, non-digit or out-of-range input. Both parsers build a negative running value
 * and test it against a negative limit before each multiply and subtract, so overflow is caught
 * before the value wraps.
 */
package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

class StringNumbersKt extends BaseStringNumbers {
	@SinceKotlin(version = "1.1")
	@Nullable
	public static final Integer parseIntOrNullRadix(@NotNull String receiver, int radix) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		RadixChecks.checkRadix(radix);
		int length = receiver.length();
		if (length == 0) {
			return null;
		}
		int result = 0;
		char firstChar = receiver.charAt(0);
		// Characters below '0' can only be a sign. Any other first character starts the digits at
		// index 0 and is checked by digitOf.
		int firstCompare = Intrinsics.compare(firstChar, 48);
		int limit = -2147483647;
		int index = 1;
		int isNegative;
		if (firstCompare < 0) {
			if (length == 1) {
				return null;
			}
			if (firstChar != '+') {
				if (firstChar != '-') {
					return null;
				}
				// A leading minus allows the full negative range; otherwise the limit is the
				// negative of the largest positive value.
				limit = Integer.MIN_VALUE;
				isNegative = 1;
			} else {
				isNegative = 0;
			}
		} else {
			isNegative = 0;
			index = 0;
		}
		int limitBeforeMultiply = -59652323;
		// The value is accumulated negatively so that the minimum value can be parsed too.
		for (; index < length; index++) {
			int digit = Bits.digitOf(receiver.charAt(index), radix);
			if (digit < 0) {
				return null;
			}
			// The starting bound is a fixed cutoff. When result falls below it, the bound is
			// replaced once by limit / radix, and falling below that as well means the next
			// multiply would overflow.
			if (result < limitBeforeMultiply) {
				if (limitBeforeMultiply != -59652323) {
					return null;
				}
				limitBeforeMultiply = limit / radix;
				if (result < limitBeforeMultiply) {
					return null;
				}
			}
			int multiplied = result * radix;
			// Example for "2147483648": -214748364 times 10 is -2147483640, which is below limit +
			// 8 = -2147483639, so the result is null. With a leading minus the limit is lower, and
			// the parse yields the minimum Int.
			if (multiplied < limit + digit) {
				return null;
			}
			result = multiplied - digit;
		}
		// The accumulated value is negative, so unsigned or plus-signed input is negated back,
		// e.g. "12" builds -12 and returns 12.
		return isNegative != 0 ? Integer.valueOf(result) : Integer.valueOf(-result);
	}

	@SinceKotlin(version = "1.1")
	@Nullable
	public static final Long parseLongOrNullRadix(@NotNull String receiver, int radix) {
		Intrinsics.checkNotNullParameter(receiver, "<this>");
		RadixChecks.checkRadix(radix);
		int length = receiver.length();
		if (length == 0) {
			return null;
		}
		int start = 0;
		char firstChar = receiver.charAt(0);
		int firstCompare = Intrinsics.compare(firstChar, 48);
		long limit = -9223372036854775807L;
		int isNegative = 1;
		if (firstCompare < 0) {
			if (length == 1) {
				return null;
			}
			if (firstChar != '+') {
				if (firstChar != '-') {
					return null;
				}
				limit = Long.MIN_VALUE;
				start = 1;
			} else {
				start = 1;
				isNegative = 0;
			}
		} else {
			isNegative = 0;
		}
		long result = 0L;
		long max = -256204778801521550L;
		// The value is accumulated negatively so that the minimum value can be parsed too.
		for (int index = start; index < length; index++) {
			int digit = Bits.digitOf(receiver.charAt(index), radix);
			if (digit < 0) {
				return null;
			}
			if (result < max) {
				if (max != -256204778801521550L) {
					return null;
				}
				max = limit / radix;
				if (result < max) {
					return null;
				}
			}
			long multiplied = result * radix;
			long digitValue = digit;
			if (multiplied < limit + digitValue) {
				return null;
			}
			result = multiplied - digitValue;
		}
		return isNegative != 0 ? Long.valueOf(result) : Long.valueOf(-result);
	}

	@NotNull
	public static final Void throwInvalidNumber(@NotNull String input) {
		Intrinsics.checkNotNullParameter(input, "input");
		// Never returns normally; it always throws with the input quoted in the message.
		throw (new NumberFormatException("Invalid number format: '" + input + '\''));
	}

	@SinceKotlin(version = "1.1")
	@Nullable
	public static Integer parseIntOrNull(@NotNull String $this$toIntOrNull) {
		Intrinsics.checkNotNullParameter($this$toIntOrNull, "<this>");
		return parseIntOrNullRadix($this$toIntOrNull, 10);
	}


	@SinceKotlin(version = "1.1")
	@Nullable
	public static Long parseLongOrNull(@NotNull String $this$toLongOrNull) {
		Intrinsics.checkNotNullParameter($this$toLongOrNull, "<this>");
		return parseLongOrNullRadix($this$toLongOrNull, 10);
	}
}
