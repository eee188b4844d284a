package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which exposures have been reported in this process, so that the same tag and key are
 * reported only once (同一内容只曝光上报一次).
 */
public final class ExposureRecorder {

    private static final Set<String> REPORTED = new HashSet<>();

    private ExposureRecorder() {
    }

    /**
     * Whether markReported has already been called for this tag and key.
     */
    public static synchronized boolean isReported(String tag, String key) {
        return REPORTED.contains(tag + "\u0001" + key);
    }

    /**
     * Records that the exposure of this tag and key has been reported.
     */
    public static synchronized void markReported(String tag, String key) {
        REPORTED.add(tag + "\u0001" + key);
    }
}
