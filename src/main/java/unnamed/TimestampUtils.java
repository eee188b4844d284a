package unnamed;

/**
 * Time conversions for the answers of MSI APIs.
 */
public final class TimestampUtils {

    private TimestampUtils() {
    }

    /** A time in milliseconds as whole seconds since the epoch. */
    public static long convert(long timeMillis) {
        return timeMillis / 1000;
    }
}
