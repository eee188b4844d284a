package unnamed;

import android.content.Context;

/**
 * Stand-in for China Unicom's one-click log-in SDK client (the Unicom auth client UmcClient picks
 * for operator "2", which the tree's AuthService and UnicomAuthFacade wrap around the Unicom SDK's
 * OneKeyLogin; vendor SDK and sign-in service, not served here). The carrier's service cannot be
 * reached: init and the debug switch do nothing, and every token or pre-log-in request is
 * answered through its callback as a failure.
 */
public class UnicomSdkAuthClient implements ApiService {

    /** Code reported when the carrier service is not available. */
    private static final int RESULT_UNAVAILABLE = -8001;

    public UnicomSdkAuthClient(Context context, boolean debugMode) {
    }

    /**
     * Initialises the Unicom SDK; nothing to set up here.
     */
    public static void initSdk(Context context, String appId, String appKey) {
    }

    @Override
    public void requestToken(String appKey, String appId, ResultCallback14 callback) {
        if (callback != null) {
            callback.onFail(RESULT_UNAVAILABLE, "运营商服务不可用");
        }
    }

    @Override
    public void requestLogin(String appKey, String appId, ResultCallback21 callback) {
        if (callback != null) {
            callback.onFail(RESULT_UNAVAILABLE, "运营商服务不可用");
        }
    }

    public void setDebug(boolean isDebug) {
    }
}
