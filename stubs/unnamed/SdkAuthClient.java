package unnamed;

import android.content.Context;

/**
 * Stand-in for the carrier one-click log-in SDK's China Mobile auth client (SdkAuthClient; vendor
 * SDK and sign-in service, not served here). The carrier's service cannot be reached: every token
 * or pre-log-in request is answered through its callback as a failure.
 */
public class SdkAuthClient implements ApiService {

    /** Code reported when the carrier service is not available. */
    private static final int RESULT_UNAVAILABLE = -8001;

    public SdkAuthClient(Context context, OperatorSdk sdk, boolean debug) {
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
}
