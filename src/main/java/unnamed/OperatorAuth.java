/*
 * One-key operator login. login calls obtainTokenWithRetry, which runs doLogin in one-key mode and
 * retries on failure; loginAsync runs doLogin in the other mode on a new thread. doLogin first
 * returns a valid cached result from the "CUCC" entry of ExceptionMessages. Otherwise it clears
 * that entry, picks a mobile Network when on wifi with mobile data, builds a key and parameters,
 * and sends them through requestLogin. Only a one-key success writes the result back to the cache,
 * and state records the outcome of each mode. init must run first, since the requests and the
 * cache check use clientId, clientSecret and appContext.
 */
package unnamed;

import android.content.Context;
import android.net.Network;

public class OperatorAuth {

    public String clientId;
    public String clientSecret;
    public String operator;
    /**
     * Shared by all calls on this instance and only ever decremented, so once it reaches 0 no
     * later failure is retried.
     */
    public int retryTimes = 1;
    /**
     * Set in doLogin's inner callback: 1 one-key success, 2 one-key failure, 4 other success, 5
     * other failure.
     */
    protected int state;
    /**
     * Static, so the last init on any instance decides the context that every instance uses.
     */
    public static Context appContext;

    /**
     * The latest callback given to doLogin in one-key mode. A later doLogin call with a null
     * callback makes pending results of this mode be dropped.
     */
    private AbstractCallback2<OneKeyLoginResult> oneKeyCallback;
    private AbstractCallback2<OneKeyLoginResult> otherCallback;

    /**
     * 获得token 包含重试逻辑
     */
    private void obtainTokenWithRetry(final AbstractCallback2<OneKeyLoginResult> callback) {
        // Example with retryTimes 1: the first failure sets it to 0 and calls login again, and a
        // second failure reaches callback. With a null callback a failure is neither retried nor
        // reported.
        AbstractCallback2<OneKeyLoginResult> innerCallback = new AbstractCallback2<OneKeyLoginResult>() {
            @Override
            public void onFailure(NetworkException exception) {
                if (retryTimes > 0) {
                    retryTimes--;
                    if (callback != null) {
                        login(callback);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                }
            }

            @Override
            public void onSuccess(OneKeyLoginResult object) {
                if (callback != null) {
                    callback.onSuccess(object);
                }
            }
        };
        doLogin(innerCallback, true);
    }


    public void init(Context context, String clientId, String clientSecret, String operator) {
        appContext = context;
        // clientId and clientSecret must be non-null, since trim is called on them.
        this.clientId = clientId.trim();
        this.clientSecret = clientSecret.trim();
        this.operator = operator;
    }

    public void requestLogin(Network network, String key, Object params, AbstractCallback2<OneKeyLoginResult> callback, boolean obtainToken) {
        // Only an ApiRequest2 is sent, and null fails the instanceof check. Otherwise the callback
        // fails with ACCESS_CODE_ERR when obtainToken is true and ACCESS_TOKEN_ERR when it is
        // false.
        if (params != null && params instanceof ApiRequest2) {
            OperatorApiClient.getInstance(appContext).sendLoginRequest(network, key, (ApiRequest2) params, callback, obtainToken, clientId, clientSecret, ExceptionMessages.getSubId());
        } else if (callback != null) {
            callback.onFailure(new NetworkException(obtainToken ? ErrorCode4.C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_CODE_ERR : ErrorCode4.C_ONE_KEY_OBTAIN_CU_OPERATOR_ACCESS_TOKEN_ERR));
        }
    }

    /**
     * 一键登录 {@linkplain #obtainTokenWithRetry}
     */
    public void login(final AbstractCallback2<OneKeyLoginResult> callback) {

        obtainTokenWithRetry(callback);

    }


    /**
     * 同步执行
     */
    protected void doLogin(final AbstractCallback2<OneKeyLoginResult> callback, final boolean isOneKey) {
        // The slot is updated before the request, so the inner callback can see whether a later
        // call replaced it with null.
        if (isOneKey) {
            oneKeyCallback = callback;
        } else {
            otherCallback = callback;
        }
        // On a cache hit the request is skipped. In the other mode the cache is also cleared after
        // the hit is delivered.
        OneKeyLoginResult token = getCachedToken();
        if (token != null) {
            if (callback != null) {
                callback.onSuccess(token);
            }
            if (!isOneKey){
                ExceptionMessages.putCache("CUCC", null);
            }
            return;
        }
        // A stale or missing entry is cleared before a new request.
        ExceptionMessages.putCache("CUCC", null);


        Network network = null;

        try {
            DeviceInfo4 deviceInfo4 = DeviceInfo4.getInstance(AuthSdk.getContext());
            String currentNetworkType = deviceInfo4.getNetworkType();
            // A mobile Network is requested only when the type reads "wifi", ignoring case, and
            // mobile data is on. Otherwise, or after a swallowed NetworkException, network stays
            // null.
            if ("wifi".equalsIgnoreCase(currentNetworkType) && ExceptionMessages.isMobileDataEnabled(AuthSdk.getContext())) {
                MobileNetworkRequester mobileNetworkRequester = new MobileNetworkRequester();
                network = mobileNetworkRequester.getNetwork();
            }
        } catch (NetworkException ignored) {

        }


        // A new key and new parameters are made on every attempt; if buildEncryptedParams fails it
        // returns null and requestLogin reports failure.
        String key = generateKey();
        final Object requestParamsObj = buildEncryptedParams();


        try {

            requestLogin(network, key, requestParamsObj, new AbstractCallback2<OneKeyLoginResult>() {
                @Override
                public void onFailure(NetworkException exception) {
                    // The network callbacks are unregistered before the check on the callback
                    // slot, so they are released even when the result is dropped.
                    MobileNetworkRequester.unregisterCallbacks();

                    if (isOneKey) {
                        state = 2;
                        if (oneKeyCallback == null) {
                            return;
                        }
                    }

                    if (!isOneKey) {
                        state = 5;
                        if (otherCallback == null) {
                            return;
                        }
                    }

                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                }

                @Override
                public void onSuccess(OneKeyLoginResult object) {

                    // On success the result is dropped before unregistering if the slot for this
                    // mode was cleared.
                    if (isOneKey && oneKeyCallback == null) {
                        return;
                    }


                    if (!isOneKey && otherCallback == null) {
                        return;
                    }

                    MobileNetworkRequester.unregisterCallbacks();

                    String resultJson = null;
                    if (isOneKey) {
                        // In one-key mode a non-null result is stored as JSON for later cache
                        // hits; in the other mode the cache is cleared.
                        state = 1;
                        if (object != null) {
                            resultJson = OneKeyLoginResult.toJson(object);
                            ExceptionMessages.putCache("CUCC", resultJson);
                        }
                    } else {
                        state = 4;
                        ExceptionMessages.putCache("CUCC", null);
                    }
                    if (callback != null) {
                        OneKeyLoginResult refObject = null;
                        if (object == null) {
                            // A null result is replaced by a placeholder with clientId, operator
                            // and a last argument of -1.
                            refObject = new OneKeyLoginResult(clientId, null, operator, null, 0, 0, -1);
                        } else {
                            refObject = object;
                        }
                        callback.onSuccess(refObject);
                    }
                }
            }, isOneKey);
        } catch (Throwable e) {
            // 兜底错误
            if (callback != null) {
                // Any Throwable thrown while sending the request becomes
                // INNER_OTHER_EXCEPTION_ERR, with its message taken from ExceptionMessages.
                NetworkException ex = new NetworkException(ErrorCode4.INNER_OTHER_EXCEPTION_ERR.getCode(), ExceptionMessages.getMessage(e));
                callback.onFailure(ex);
            }
        }
    }


    /**
     * Returns null when RequestParamsBuilder throws anything.
     */
    public Object buildEncryptedParams() {
        Object params = null;

        try {
            params = RequestParamsBuilder.getInstance()
                    .build(clientId, clientSecret);


        } catch (Throwable ignored) {

        }
        return params;
    }


    /**
     * Each call starts a new thread, so even a cache hit reaches the callback off the calling
     * thread.
     */
    public void loginAsync(final AbstractCallback2<OneKeyLoginResult> callback) {
        try {
            new Thread() {
                @Override
                public void run() {
                    doLogin(callback, false);
                }
            }.start();
        } catch (Throwable ignored) {

        }
    }

    public String generateKey() {
        String key = ApiRequest2.getRequestKey();
        // The key must be at least 18 characters, or substring throws
        // StringIndexOutOfBoundsException. The two pieces join back into the same text.
        key = key.substring(0, 18) + key.substring(18);
        return key;
    }

    /**
     * 获取缓存的认证结果
     *
     * @return 缓存的认证结果
     */
    public OneKeyLoginResult getCachedToken() {
        // A cached result is used only if clientId matches, the subId matches, and expiredTime is
        // later than now. resultType is set to 2 before the checks. Example: an entry whose
        // expiredTime has passed yields null.
        OneKeyLoginResult oneKeyLoginResult = null;
        String cachedResult = ExceptionMessages.getCache("CUCC");
        if (cachedResult != null) {
            oneKeyLoginResult = OneKeyLoginResult.fromJson(cachedResult);
            oneKeyLoginResult.setResultType(2);

            if (clientId != null &&  // 排查clientId缓存
                    clientId.equals(oneKeyLoginResult.getClientId()) &&
                    oneKeyLoginResult.getSubId() == ExceptionMessages.getSubId() &&
                    oneKeyLoginResult.getExpiredTime() > System.currentTimeMillis()) {
                return oneKeyLoginResult;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "AbstractOpe{" +
                "clientId='" + clientId + '\'' +
                ", clientSecret='" + clientSecret + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }
}
