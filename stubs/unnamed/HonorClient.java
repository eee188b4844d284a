// Stand-in for the Honor push SDK's client (Honor's own SDK, not served here; callers name it in
// `unnamed`): no Honor push service is on this host, so the client reports itself unsupported and
// a token request fails; nothing remote is registered.
package unnamed;

import android.content.Context;

public final class HonorClient {

    /** Failure code of a token request without a Honor push service: this build's choice. */
    private static final int ERROR_NO_SERVICE = -1;

    private static final HonorClient INSTANCE = new HonorClient();

    private HonorClient() {
    }

    public static HonorClient getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the device offers Honor push: not on this host.
     */
    public boolean isSupported(Context context) {
        return false;
    }

    /**
     * Sets the client up for the app; nothing to set up without a Honor push service.
     */
    public void init(Context context, boolean autoInitToken) {
    }

    /**
     * Asks for the device's push token; answers a failure, as no Honor push service is here.
     */
    public void getToken(TokenCallback2<String> callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NO_SERVICE, "honor push service not available");
        }
    }
}
