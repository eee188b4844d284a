/*
 * Derives the current time from the clock of ScopeHolder's scope rather than the system clock.
 * currentMillis reads that clock, getCurrentTime wraps the result as an Instant, getTimeSource
 * converts it to a local date-time in the system default time zone, and currentTimeValue keeps
 * only the date. Each call reads the clock again.
 */
package unnamed;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

import org.jetbrains.annotations.NotNull;

public final class ClockHelper {
    @NotNull
    public static final ClockHelper INSTANCE = new ClockHelper();

    private ClockHelper() {
    }

    @NotNull
    public static final Instant getCurrentTime() {
        Instant.Companion companion = Instant.Companion;
        return companion.fromEpochMilliseconds(currentMillis());
    }

    @NotNull
    public static final LocalDateTime getTimeSource() {
        return TimeZoneKt.toLocalDateTime(getCurrentTime(), TimeZone.Companion.currentSystemDefault());
    }

    public static final long currentMillis() {
        return ScopeHolder.INSTANCE.getScope().now().toEpochMilliseconds();
    }

    @NotNull
    public static final LocalDate currentTimeValue() {
        return getTimeSource().getDate();
    }
}
