package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Stand-in for the carrier one-click log-in SDK's client (UmcClient: China Mobile's, China
 * Unicom's and China Telecom's one-key authentication behind one facade; the vendor SDKs are not
 * served here and the tree's copy of this facade needs their internals). The carriers' log-in
 * service cannot be reached: no carrier is detected, there is no network type, and every token or
 * pre-log-in request is refused through its callback.
 */
public final class UmcClient {

    /** Code reported when the carrier service is not available. */
    private static final int RESULT_UNAVAILABLE = -8001;

    public UmcClient() {
    }

    /**
     * The SDK's network-type answer; null here.
     */
    public JSONObject getNetworkType(Context context) {
        return null;
    }

    /**
     * The carrier code ("1" China Mobile, "2" China Unicom, "3" China Telecom); "-1" here, which
     * no carrier matches.
     */
    public String getOperator(Context context) {
        return "-1";
    }

    /**
     * Asks the carrier for the log-in token; refused.
     */
    public void requestToken(ResultCallback14 callback) {
        if (callback != null) {
            callback.onFail(RESULT_UNAVAILABLE, "运营商服务不可用");
        }
    }

    /**
     * Asks the carrier for the masked phone number (the pre-log-in); refused.
     */
    public void requestLogin(ResultCallback21 callback) {
        if (callback != null) {
            callback.onFail(RESULT_UNAVAILABLE, "运营商服务不可用");
        }
    }

    public void setHsDebug(boolean isDebug) {
    }

    /**
     * build requires context, appId and appKey.
     */
    public static final class Builder {
        private Context context;
        private String appKey;
        private String appId;

        public Builder() {
        }

        public UmcClient build() {
            if (this.context == null) {
                throw new IllegalArgumentException("context is null,please call context(Context context);");
            } else if (TextUtils.isEmpty(this.appId)) {
                throw new IllegalArgumentException("appId is null or empty,please call appId(String appId);");
            } else if (TextUtils.isEmpty(this.appKey)) {
                throw new IllegalArgumentException("appKey is null or empty,please call appKey(String appKey);");
            }
            return new UmcClient();
        }

        public Builder timeout(int timeout) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appId2(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey2(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder context3(Context context) {
            this.context = context;
            return this;
        }
    }
}
