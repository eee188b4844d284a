/*
 * Authentication front end over carrier SDKs. The Builder checks that context, appId and appKey
 * are set before constructing. The constructor configures OperatorSdk, asks getOperator for the
 * carrier code, and creates the matching ApiService. requestToken and requestLogin forward to that
 * client with appKey and appId, turning any throwable into callback.onFail(-1000, ...). When the
 * code is unrecognised, no client exists and both requests do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;

import org.json.JSONObject;

public final class UmcClient {
    private String appId;
    private String appKey;
    private int timeout;
    private boolean debug;
    private Context context;
    private OperatorSdk sdk;
    private ApiService client;

    /**
     * Leaves every field unset, so client is null and both request methods do nothing.
     */
    public UmcClient() {
    }

    UmcClient(Context context, String appId, String appKey, int timeout, boolean debug) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.timeout = timeout;
        this.debug = debug;
        this.initForOperator();
    }

    private void initForOperator() {
        // SDK setup failures are printed only in debug mode. Construction continues, and operator
        // detection still runs.
        try {
            this.sdk = OperatorSdk.getInstance(this.context);
            OperatorSdk.setDebug(this.debug);
            // The SDK timeout is set to the configured value.
            this.sdk.setTimeout((long) this.timeout);
        } catch (Exception e) {
            if (this.debug) {
                System.out.println("UmcClient->" + e.getMessage());
            }
        }

        String operator = this.getOperator(this.context);
        // "1" selects the OperatorSdk-backed SdkAuthClient, "2" the UnicomSdkAuthClient and "3"
        // the ChinaTelecomAuthManager. Any other code, such as "-1" from a failed lookup, leaves
        // client null.
        switch (operator) {
            case "1":
                this.initMaClient();
                break;
            case "2":
                this.initHsClient();
                break;
            case "3":
                this.initCtAuth();
        }

    }

    public JSONObject getNetworkType(Context context) {
        if (context == null) {
            return null;
        } else {
            JSONObject networkJson = null;

            try {
                // The SDK is created here if the constructor's attempt left it null. Any throwable
                // makes the method return null.
                if (this.sdk == null) {
                    this.sdk = OperatorSdk.getInstance(context);
                }

                networkJson = this.sdk.getNetworkType(context);
            } catch (Throwable e) {
                if (this.debug) {
                    System.out.println("UmcClientgetNetWorkType error->" + e.getMessage());
                }
            }

            return networkJson;
        }
    }

    private void initMaClient() {
        this.client = new SdkAuthClient(this.context, this.sdk, this.debug);
    }

    private void initCtAuth() {
        // If CtAuth setup throws, ctAuth or setting can stay null; the manager below is still
        // built with whatever values they hold.
        CtAuth ctAuth = null;
        CtSetting setting = null;

        try {
            ctAuth = CtAuth.getInstance();
            ctAuth.init(this.context, this.appId, this.appKey, (String) null);
            setting = new CtSetting();
        } catch (Exception e) {
            if (this.debug) {
                System.out.println("UmcClient->" + e.getMessage());
            }
        }

        this.client = new ChinaTelecomAuthManager(ctAuth, setting);
    }

    private void initHsClient() {
        try {
            UnicomSdkAuthClient.initSdk(this.context, this.appId, this.appKey);
        } catch (Exception e) {
            if (this.debug) {
                System.out.println("UmcClient->" + e.getMessage());
            }
        }

        // Built even when initSdk threw above.
        this.client = new UnicomSdkAuthClient(this.context, this.debug);
    }

    public String getOperator(Context context) {
        if (context == null) {
            return "-1";
        } else {
            // Starts as "-1", so a null context or any throwable reports an unknown carrier.
            String operator = "-1";

            try {
                if (this.sdk == null) {
                    this.sdk = OperatorSdk.getInstance(context);
                }

                operator = OperatorDetector.getInstance().getOperatorType(null);
            } catch (Throwable e) {
                if (this.debug) {
                    System.out.println("UmcClient->" + e.getMessage());
                }

                System.out.println("getOperator error");
            }

            // Printed regardless of the debug flag.
            System.out.println("getOperator : " + operator);
            return operator;
        }
    }

    public void requestToken(ResultCallback14 callback) {
        // Does nothing when no carrier client was created, so the callback is never called in that
        // case.
        if (this.client != null) {
            try {
                this.client.requestToken(this.appKey, this.appId, callback);
            } catch (Throwable e) {
                if (callback != null) {
                    // -1000 is the code this class uses when a throwable is raised while sending
                    // the request.
                    callback.onFail(-1000, "缺失的返回数据, throwable = " + e.getMessage());
                }
            }
        }

    }

    public void requestLogin(ResultCallback21 callback) {
        if (this.client != null) {
            try {
                this.client.requestLogin(this.appKey, this.appId, callback);
            } catch (Throwable e) {
                if (callback != null) {
                    callback.onFail(-1000, "缺失的返回数据, throwable = " + e.getMessage());
                }
            }
        }

    }

    /**
     * Has effect only when the client is the Unicom one, i.e. operator "2".
     */
    public void setHsDebug(boolean isDebug) {
        if (this.client instanceof UnicomSdkAuthClient) {
            ((UnicomSdkAuthClient) this.client).setDebug(isDebug);
        }

    }

    public static final class Builder {
        private Context context = null;
        private String appKey = null;
        private String appId = null;
        /**
         * The default of 10000 is passed unchanged to OperatorSdk.setTimeout.
         */
        private int timeout = 10000;
        private boolean debug = false;

        public Builder() {
        }

        public UmcClient build() {
            // Checks run in the order context, appId, appKey, so only the first missing value is
            // reported. TextUtils.isEmpty also treats null as empty.
            if (this.context == null) {
                throw new IllegalArgumentException("context is null,please call context(Context context);");
            } else if (this.appId == null || TextUtils.isEmpty(this.appId)) {
                throw new IllegalArgumentException("appId is null or empty,please call appId(String appId);");
            } else if (this.appKey == null || TextUtils.isEmpty(this.appKey)) {
                throw new IllegalArgumentException("appKey is null or empty,please call appKey(String appKey);");
            } else {
                return new UmcClient(this.context, this.appId, this.appKey, this.timeout, this.debug);
            }
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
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
