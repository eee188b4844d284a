package unnamed;

/**
 * Runtime snapshot that monitor records take when error reporting is on.
 */
public final class RuntimeInfoUtils {

    private RuntimeInfoUtils() {
    }

    /**
     * A new snapshot of the runtime monitor data.
     */
    public static KeepMarker getRuntimeInfo() {
        return new KeepMarker();
    }
}
