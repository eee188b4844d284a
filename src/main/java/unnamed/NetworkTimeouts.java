package unnamed;

import android.content.Context;

/**
 * Holds the network timeout that the SDK is installed with. The epassport HTTP client keeps its
 * own fixed timeouts, so this value is only stored for readers of getTimeout.
 */
public class NetworkTimeouts {

    private static volatile long sTimeoutMillis;

    private NetworkTimeouts() {
    }

    /**
     * Stores the timeout in milliseconds; the context is not kept.
     */
    public static void setTimeout(Context context, long timeoutMillis) {
        sTimeoutMillis = timeoutMillis;
    }

    /**
     * Returns the stored timeout in milliseconds, 0 until setTimeout has run.
     */
    public static long getTimeout() {
        return sTimeoutMillis;
    }
}
