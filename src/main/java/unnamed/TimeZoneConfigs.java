/*
 * Holds one ZonedDateTimeValue as the default config, plus a ComputedProperty bound to
 * TimeZoneIdProperty.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TimeZoneConfigs {

    @NotNull
    private static final ComputedProperty<ZonedDateTimeValue, String> timeZoneCache = new ComputedProperty<>(
            new PropertyDelegate(TimeZoneIdProperty.INSTANCE),
            null, null, null, 14, null
    );

    @NotNull
    private static final ZonedDateTimeValue defaultConfig = new ZonedDateTimeValue(null, null, null, null, 15, null);

    /**
     * Returns the same instance on every call, so setZoneId on it is seen by all callers.
     */
    public static final ZonedDateTimeValue getDefaultConfig() {
        return defaultConfig;
    }
}
