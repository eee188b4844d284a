package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the carrier one-click log-in SDK's core (OperatorSdk: China Mobile's SDK instance
 * behind UmcClient; vendor SDK, not served here). No carrier network can be read here: there is
 * no network type, and the settings are kept but not used.
 */
public final class OperatorSdk {

    private static final OperatorSdk INSTANCE = new OperatorSdk();

    private OperatorSdk() {
    }

    public static OperatorSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
    }

    public void setTimeout(long timeoutMillis) {
    }

    /**
     * The network-type answer; null here, as with no carrier network.
     */
    public JSONObject getNetworkType(Context context) {
        return null;
    }
}
