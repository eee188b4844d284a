/*
 * Static time helpers. toZonedTime builds a zoned time from a ScopeProvider's instant, and
 * checkFlag reads a LocalDateValue flag, treating out-of-range data as false.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class TimeUtilsKt {

	@NotNull
	public static final ZonedTimeWrapper toZonedTime(@NotNull ScopeProvider scopeProvider, @NotNull TimeZoneValue timeZone) {
		// Both arguments are checked, and a null throws before any conversion.
		Intrinsics.checkNotNullParameter(scopeProvider, "<this>");
		Intrinsics.checkNotNullParameter(timeZone, "timeZone");

		try {
			ZonedTime zonedTime = ZonedTime.of(scopeProvider.getInstant(), timeZone.getZoneId());
			return new ZonedTimeWrapper(zonedTime);
		} catch (ApiException2 e) {
			// The checked ApiException2 is rethrown unchecked inside WrappedRuntimeException2.
			throw new WrappedRuntimeException2(e);
		}
	}

	public static final boolean checkFlag(LocalDateValue localDateValue) {
		return readFlag(localDateValue);
	}

	private static final boolean readFlag(LocalDateValue localDateValue) {
		boolean flag = false;

		try {
			flag = localDateValue.getFlags().isFlagSet();
		} catch (ArrayIndexOutOfBoundsException e) {
			// out-of-range data counts as not set
		}

		return flag;
	}
}
