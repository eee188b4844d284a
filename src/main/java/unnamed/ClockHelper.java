package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Every value here comes from ScopeHolder's scope currentTimeMillis, so replacing that scope
 * changes all of them together.
 */
public final class ClockHelper {
    @NotNull
    public static final ClockHelper INSTANCE = new ClockHelper();

    private ClockHelper() {
    }

    @NotNull
    public static final ScopeProvider getCurrentTime() {
        ScopeProvider.Companion companion = ScopeProvider.Companion;
        return companion.fromMillis(currentMillis());
    }

    @NotNull
    public static final TimeSource getTimeSource() {
        // Reads the clock and the current zone on each call; nothing is cached.
        return TimeSourceFactory.create(getCurrentTime(), ZoneSource.current());
    }

    public static final long currentMillis() {
        return ScopeHolder.INSTANCE.getScope().currentTimeMillis();
    }

    @NotNull
    public static final DateTimeValue currentTimeValue() {
        // Builds a new time source on each call, so two calls can differ.
        return getTimeSource().getDateTimeValue();
    }
}
