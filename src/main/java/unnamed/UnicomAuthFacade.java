/*
 * Static facade over the OneKeyLogin SDK. initSdk and setTimeout configure the SDK directly. Each
 * request method wraps the caller's AuthCallback in an adapter: requestLoginAuth uses verify, and
 * requestPhoneAuth uses preverify. Both adapters turn a OneKeyLoginResult into a PhoneAuthResult
 * carrying fixed agreement strings, and turn an AuthException into an AuthError. initSdk is
 * expected to run before the request methods.
 */
package unnamed;

import android.content.Context;

public class UnicomAuthFacade {

    /**
     * Copies code, message and cause; a null exception maps to null, so onFailure can receive
     * null.
     */
    private static AuthError toAuthError(AuthException e) {
        if (e != null) {
            return new AuthError(e.getCode(), e.getMessage(), e.getCause());
        }
        return null;
    }

    private static class LoginAuthCallback extends AbstractCallback2<OneKeyLoginResult> {
        /**
         * Fixed agreement link, title and provider text added to every successful result.
         */
        private static final String PROTOCOL_URL = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        private static final String PROTOCOL_TEXT = "中国联通认证服务协议";
        private static final String PROVIDER_TEXT = "中国联通提供认证服务";

        private final AuthCallback<PhoneAuthResult> callback;

        LoginAuthCallback(AuthCallback<PhoneAuthResult> callback) {
            super();
            this.callback = callback;
        }

        /**
         * Copies the phone value, both tokens and the operator from the SDK result unchanged.
         */
        @Override
        public void onSuccess(OneKeyLoginResult loginResult) {
            PhoneAuthResult areResult = new PhoneAuthResult(loginResult.getSecurityPhone()
                    , loginResult.getOpToken()
                    , loginResult.getToken()
                    , loginResult.getOperator()
                    , PROTOCOL_URL
                    , PROTOCOL_TEXT
                    , PROVIDER_TEXT
            );
            callback.onSuccess(areResult);
        }

        @Override
        public void onFailure(AuthException e) {
            callback.onFailure(toAuthError(e));
        }
    }

    private static class PhoneAuthCallback extends AbstractCallback2<OneKeyLoginResult> {
        /**
         * Reuses the login adapter's constants, so both request paths produce results with
         * identical agreement fields.
         */
        private static final String PROTOCOL_URL = LoginAuthCallback.PROTOCOL_URL;
        private static final String PROTOCOL_TEXT = LoginAuthCallback.PROTOCOL_TEXT;
        private static final String PROVIDER_TEXT = LoginAuthCallback.PROVIDER_TEXT;

        private final AuthCallback<PhoneAuthResult> callback;

        PhoneAuthCallback(AuthCallback<PhoneAuthResult> callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onSuccess(OneKeyLoginResult loginResult) {
            PhoneAuthResult areResult = new PhoneAuthResult(loginResult.getSecurityPhone()
                    , loginResult.getOpToken()
                    , loginResult.getToken()
                    , loginResult.getOperator()
                    , PROTOCOL_URL
                    , PROTOCOL_TEXT
                    , PROVIDER_TEXT
            );
            callback.onSuccess(areResult);
        }

        @Override
        public void onFailure(AuthException e) {
            callback.onFailure(toAuthError(e));
        }
    }

    /**
     * 初始化sdk
     */
    public static void initSdk(Context context, String appId, String appKey) {
        OneKeyLogin.init(context, appId, appKey);
    }

    public static void requestLoginAuth(AuthCallback<PhoneAuthResult> callback) {
        // A null callback returns before the SDK is called, so no request is made at all.
        if (callback == null) return;
        OneKeyLogin.verify(new LoginAuthCallback(callback));
    }

    public static void requestPhoneAuth(AuthCallback<PhoneAuthResult> callback) {
        if (callback == null) return;
        // Same adapter shape as requestLoginAuth, but sent through preverify.
        OneKeyLogin.preverify(new PhoneAuthCallback(callback));
    }

    /**
     * 设置超时
     */
    public static void setTimeout(long timeoutMillis) {
        // The value is passed in milliseconds without checks.
        OneKeyLogin.setTimeoutMillis(timeoutMillis);
    }

    public static void setDebugMode(boolean isDebug) {
        OneKeyLogin.setMobileDataEnabled(isDebug);
    }

}
