/*
 * Detects the device's operator type once through a throwaway UmcClient, then waits for a
 * login-config result delivered through the callback from getLoginConfigCallback. That result's
 * per-operator switches decide whether switchOperator runs, which reads the operator's app id and
 * key from ConfigManager and builds the long-lived operatorClient, either on the calling thread or
 * on a new thread. Until that client exists, preLogin and fetchLoginResult return silently without
 * calling their callbacks. Once it does, preLogin hands callers a phone result whose tokens carry
 * an expiry, and fetchLoginResult can reuse such a result from OperatorLoginCenter instead of
 * requesting a new token. Progress and failures at each stage go to the single
 * OperatorStateListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.utils.StorageUtil;
import com.meituan.passport.pojo.LoginConfigResult;
import com.meituan.passport.PassportBuildConfig;
import com.sankuai.android.jarvis.Jarvis;

public final class PreLoginManager {

    /**
     * Created lazily on the first getInstance call; the context passed to any later call is
     * ignored.
     */
    private static PreLoginManager instance;
    /**
     * Stays null when the constructor gets no usable context, and switchOperator then reports
     * onClientInitFailed instead of building a client.
     */
    private Context appContext;
    /**
     * Assigned only in createOperatorClient; every login entry point and isClientInitialized test
     * it for null.
     */
    private UmcClient operatorClient;
    //当前运营商信息
    private String operatorType;//1移动, 2联通, 3电信
    /**
     * Static flag, so operator detection in initOperatorTypeOnce happens on its first call only.
     */
    private static boolean initialized;
    private OperatorStateListener listener;
    /**
     * Passed to setHsDebug only when the client is built on the background thread; the synchronous
     * build path does not use it.
     */
    private boolean asyncEnabled;
    /**
     * Handed out through getLoginConfigCallback; a successful config result drives
     * applyOperatorSwitch, while a failure leaves all state unchanged and notifies no listener.
     */
    private AuthClient loginConfigCallback =
        new AuthClient() {

            @Override
            public void onSuccess(LoginConfigResult loginConfigResult) {
                applyOperatorSwitch(loginConfigResult);
            }

            @Override
            public void onFailed(Throwable throwable) {
                //do nothing
            }
        };

    private PreLoginManager(Context context) {
        // With no context, appContext and operatorType both stay null, so applyOperatorSwitch
        // later matches no operator branch and no client is ever built.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        appContext = context.getApplicationContext();
        //获取运营商
        initOperatorTypeOnce(context.getApplicationContext());
    }

    public static PreLoginManager getInstance(Context context) {

        if (instance == null) {
            instance = new PreLoginManager(context);
        }
        return instance;
    }

    private void initOperatorTypeOnce(final Context context) {
        //只初始化一次
        if (!initialized) {
            //初始化运营商信息
            initOperatorType(context);
            initialized = true;
        }
    }

    /**
     * Only the branch for the detected operator is evaluated. For example, detected type "3" with
     * only mobileOperatoeOpen true gives onSwitchClosed and no client; a null or unrecognized type
     * with any switch open falls through every branch and notifies nothing.
     */
    private void applyOperatorSwitch(LoginConfigResult loginConfigResult) {
        if (loginConfigResult == null || loginConfigResult.operatorSwitchData == null) {
            return;
        }
        LoginConfigResult.OperatorSwitchData switchData = loginConfigResult.operatorSwitchData;
        //判断运营商开关状态
        boolean isSwitchOpen = switchData.mobileOperatoeOpen || switchData.telecomOperatorOpen || switchData.unicomOperatorOpen;
        // When all three switches are off the listener hears onSwitchClosed whatever the detected
        // operator is.
        if (!isSwitchOpen) {
            if (listener != null) {
                listener.onSwitchClosed();
            }
            PassportLogger.warn("OperatorLoginUtil.initOperatorSwitch", "switches are closed", "");
            return;
        }
        if (TextUtils.equals(getOperatorType(), "1")) {// 移动
            if (switchData.mobileOperatoeOpen) {
                // switchOperator runs before onSwitchOpened, so on the synchronous path the
                // listener sees onClientCreating and the init result before onSwitchOpened; for
                // type "2" the init result may arrive later from the build thread.
                switchOperator("1");
                if (listener != null) {
                    listener.onSwitchOpened();
                }
            } else {
                if (listener != null) {
                    listener.onSwitchClosed();
                }
                PassportLogger.warn("OperatorLoginUtil.initOperatorSwitch", "current operator is Mobile but switch is closed", "");
            }
        } else if (TextUtils.equals(getOperatorType(), "3")) {// 电信
            if (switchData.telecomOperatorOpen) {
                switchOperator("3");
                if (listener != null) {
                    listener.onSwitchOpened();
                }
            } else {
                if (listener != null) {
                    listener.onSwitchClosed();
                }
                PassportLogger.warn("OperatorLoginUtil.initOperatorSwitch", "current operator is DianXin but switch is closed", "");
            }
        } else if (TextUtils.equals(getOperatorType(), "2")) {// 联通
            if (switchData.unicomOperatorOpen) {
                switchOperator("2");
                if (listener != null) {
                    listener.onSwitchOpened();
                }
            } else {
                if (listener != null) {
                    listener.onSwitchClosed();
                }
                PassportLogger.warn("OperatorLoginUtil.initOperatorSwitch", "current operator is Unicom but switch is closed", "");
            }
        }
    }

    /**
     * This client exists only to read the operator type and is discarded; the login client is
     * built separately in createOperatorClient.
     */
    private void initOperatorType(Context context) {
        final UmcClient sdkClient = new UmcClient();
        operatorType = sdkClient.getOperator(context);
        PassportLogger.warn("OperatorLoginUtil.initOperatorType", "currentOperator is ", operatorType);
    }

    /**
     * Looks up the credential hook for the given type, registers it as ConfigManager's current
     * hook, and builds the client. A type other than "1", "2" or "3" leaves appId and appKey null
     * and ends in onClientInitFailed.
     */
    public void switchOperator(String type) {
        //根据运营商类型切换用户信息
        String appId = null;
        String appKey = null;
        boolean async = false;//是否异步
        OperatorCredentials operatorHook = null;
        switch (type) {
            case "2": // 联通
                operatorHook = ConfigManager.getInstance().getUnicomOperatorHook();
                if (operatorHook != null) {
                    appId = operatorHook.getAppId();
                    appKey = operatorHook.getAppKey();
                }
                // Type "2" is the only case built asynchronously, so its init result is reported
                // later from the build thread instead of at the end of this method.
                async = true;
                break;
            case "3": // 电信
                operatorHook = ConfigManager.getInstance().getTelecomOperatorHook();
                if (operatorHook != null) {
                    appId = operatorHook.getAppId();
                    appKey = operatorHook.getAppKey();
                }
                break;
            case "1": // 移动
                operatorHook = ConfigManager.getInstance().getMobileOperatorHook();
                if (operatorHook != null) {
                    appId = operatorHook.getAppId();
                    appKey = operatorHook.getAppKey();
                }
                break;
        }
        PassportLogger.warn("OperatorLoginUtil.initOperatorClient", "parameter's value: ", "appId:" + appId + ", appKey" + (TextUtils.isEmpty(appKey) ? appKey : "***"));
        if (PassportBuildConfig.isDebug()) {
            System.out.println("LoginActivity-->OperatorLoginUtil,appId:" + appId + ", appKey" + (TextUtils.isEmpty(appKey) ? appKey : "***"));
        }
        // The hook is registered even when its id or key is empty, so ConfigManager's current hook
        // can change although the check below then stops client creation.
        if (operatorHook != null) {
            ConfigManager.getInstance().setOperatorHook(operatorHook);
            PassportLogger.warn("OperatorLoginUtil.initOperatorClient", "parameter's value: ", "operatorHook:" + operatorHook.getClass());
        }
        // Without both credentials and an application context no client is created and the
        // listener gets onClientInitFailed.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || appContext == null) {
            if (listener != null) {
                listener.onClientInitFailed();
            }
            return;
        }
        createOperatorClient(appId, appKey, async);
        // The synchronous path has already built or kept the client on this thread, so the result
        // can be reported right away.
        if (!async) {
            onClientInitResult();
        }

    }

    /**
     * Chooses initialized or failed purely from whether operatorClient is non-null; without a
     * listener it neither notifies nor logs.
     */
    private void onClientInitResult() {
        if (PassportBuildConfig.isDebug()) {
            System.out.println("LoginActivity-->OperatorLoginUtil:operatorClient init success");
        }
        if (operatorClient != null) {
            if (listener != null) {
                listener.onClientInitialized();
                PassportLogger.warn("OperatorLoginUtil.initOperatorClient", "operatorClient has initialized", "");
            }
        } else {
            if (listener != null) {
                listener.onClientInitFailed();
                PassportLogger.warn("OperatorLoginUtil.initOperatorClient", "operatorClient init fail", "");
            }
        }
    }

    /**
     * An existing client is always reused, never rebuilt, so a later switchOperator with another
     * operator's credentials keeps the first client. onClientCreating fires before any build,
     * including the reuse case.
     */
    private void createOperatorClient(final String appId, final String appKey, boolean async) {
        if (listener != null) {
            listener.onClientCreating();
        }
        if (async) {
            if (operatorClient == null) {
                // The build and the following onClientInitResult run on this new thread, so
                // listener callbacks for type "2" arrive off the caller's thread.
                Jarvis.newThread("createOperatorClient.operatorClientNew", new Runnable() {
                    @Override
                    public void run() {
                        operatorClient = new UmcClient.Builder()
                            .context3(appContext)
                            .appId2(appId)
                            .appKey2(appKey)
                            .debug(false)
                            .timeout(5000)
                            .build();
                        operatorClient.setHsDebug(asyncEnabled);
                        onClientInitResult();
                        PassportLogger.warn("OperatorLoginUtil.createOperatorClient", "create operatorClient 异步", "");
                    }
                }).start();
            } else {
                // On the async path with a client already present, success is reported immediately
                // on the calling thread.
                onClientInitResult();
            }
        } else if (operatorClient == null) {
            //在当前线程执行
            operatorClient = new UmcClient.Builder()
                .context3(appContext)
                .appId2(appId)
                .appKey2(appKey)
                .debug(false)
                .timeout(5000)
                .build();
            PassportLogger.warn("OperatorLoginUtil.createOperatorClient", "create operatorClient 同步", "");
        }
    }

    /**
     * For type "3" with a non-null callback, a cached pre-login result is tried first; otherwise,
     * or if the cache does not qualify, a fresh token request goes through operatorClient.
     */
    public void fetchLoginResult(final OperatorLoginCallback callback) {
        if (operatorClient == null) {
            if (PassportBuildConfig.isDebug()) {
                System.out.println("LoginActivity-->OperatorLoginUtil:operatorClient not init");
            }
            return;
        }
        final String type = getOperatorType();
        if (TextUtils.equals(type, "3") && callback != null) {
            //try to speedup login by using preLoginToken
            //try to fetch previous result from cache
            OperatorLoginCenter loginCenter = OperatorLoginCenter.INSTANCE;
            PhoneResultBean cacheResult = loginCenter.getPreloginResult();
            //缓存存在、手机号匹配且token未过期时，直接用预登录结果一键登录
            if (cacheResult != null && TextUtils.equals(cacheResult.securityPhone, loginCenter.getCachedPhone()) &&
                !TextUtils.isEmpty(cacheResult.accessToken) && !TextUtils.isEmpty(cacheResult.gatewayToken) && cacheResult.expiredTime > System.currentTimeMillis()) {
                OperatorLoginCallback.OperatorLoginResult loginResult = new OperatorLoginCallback.OperatorLoginResult();
                loginResult.accessToken = cacheResult.accessToken;
                loginResult.uniqueId = cacheResult.gatewayToken;
                callback.onSuccess(loginResult);
                if (PassportBuildConfig.isDebug()) {
                    System.out.println("LoginActivity-->OperatorLoginUtil,cache UMCLoginResultBean = " + loginResult.toString());
                }
                //预登录结果已经被利用，清空缓存
                loginCenter.setPreloginResult(null);
                return;
            }
        }
        if (PassportBuildConfig.isDebug()) {
            System.out.println("LoginActivity-->OperatorLoginUtil,not use cache UMCLoginResultBean");
        }
        //standard case
        Analytics4.record("发起");
        // A null loginInfo still produces onSuccess, with an empty result whose fields are all
        // null.
        operatorClient.requestToken(new ResultCallback14() {
            @Override
            public void onSuccess(UmcLoginInfo loginInfo) {
                if (callback != null) {
                    OperatorLoginCallback.OperatorLoginResult result = new OperatorLoginCallback.OperatorLoginResult();
                    if (loginInfo != null) {
                        result.accessToken = loginInfo.accessToken;
                        result.uniqueId = loginInfo.uniqueId;
                        result.userName = loginInfo.userName;
                        result.phone = loginInfo.phone;
                    }
                    callback.onSuccess(result);
                }
                Analytics4.record("成功");
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    /**
     * Like fetchLoginResult, returns without calling the callback when no client has been built.
     */
    public void preLogin(final PhoneLoginCallback callback) {
        if (operatorClient == null) {
            if (PassportBuildConfig.isDebug()) {
                System.out.println("LoginActivity-->OperatorLoginUtil:operatorClient not init");
            }
            return;
        }
        operatorClient.requestLogin(new ResultCallback21() {
            @Override
            public void onResult(UmcPhoneInfo loginInfo) {
                // A null loginInfo still reaches callback.onSuccess, with an empty bean whose
                // fields are null and expiredTime zero.
                PassportLogger.warn("OperatorLoginUtil.preLogin", "onSuccess", "securityphone is " + (loginInfo == null ? "" : loginInfo.securityPhone));
                if (callback != null) {
                    PhoneResultBean resultBean = new PhoneResultBean();
                    if (loginInfo != null) {
                        resultBean.securityPhone = loginInfo.securityPhone;
                        //电信: status 为有效期(秒), sessionId 为预登录 token, phoneNumber 为预登录 accessToken
                        if (TextUtils.equals(getOperatorType(), "3")) {//电信
                            resultBean.accessToken = loginInfo.phoneNumber;
                            //有效期提前60秒失效
                            long timeDiff = loginInfo.status - 60;
                            if (timeDiff <= 0) {
                                timeDiff = 0;
                            }
                            // Worked example: status 3600 gives 3540 seconds, so expiredTime is
                            // now plus 3,540,000 ms; status 30 clamps to 0, making expiredTime
                            // now, which the strict check in fetchLoginResult already treats as
                            // expired. Other operator types set only securityPhone.
                            resultBean.expiredTime = timeDiff * 1000 + System.currentTimeMillis();
                            resultBean.gatewayToken = loginInfo.sessionId;

                        }
                    }
                    callback.onSuccess(resultBean);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                PassportLogger.warn("OperatorLoginUtil.preLogin", "onFail", "code is " + code + ", errorMsg is " + msg);
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    /**
     * Null input is ignored. Otherwise the stored value is the trimmed number, upper-cased.
     */
    public void saveSimMaskMobile(String originSimMaskMobile) {
        // Writes to the shared value "Channel.Account.SIMMaskMobile" through StorageUtil with
        // appContext; for example " ab**cd " is stored as "AB**CD".
        if (originSimMaskMobile == null) {
            return;
        }
        originSimMaskMobile = originSimMaskMobile.trim();
        originSimMaskMobile = (originSimMaskMobile != null) ? originSimMaskMobile.toUpperCase() : "";
        StorageUtil.putSharedValue(appContext, "Channel.Account.SIMMaskMobile", originSimMaskMobile, 0);
    }

    public String getOperatorType() {
        return operatorType;
    }

    /**
     * Maps an operator code to a channel name; "0" shares the name used for "3", null yields
     * "-999" and any other code an empty string.
     */
    public String getOperatorChannel(String operator) {
        if (operator == null) {
            return "-999";
        }
        String channel;
        switch (operator) {
            case "1":
                channel = "china_mobile";
                break;
            case "2":
                channel = "china_unicom";
                break;
            case "3":
            case "0":
                channel = "china_tele";
                break;
            default:
                //其他
                channel = "";
                break;
        }
        return channel;
    }

    public AuthClient getLoginConfigCallback() {
        return loginConfigCallback;
    }

    public boolean isClientInitialized() {
        return operatorClient != null;
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setListener(OperatorStateListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Receives the outcome of preLogin; code and msg in onFail are forwarded unchanged from the
     * client.
     */
    public interface PhoneLoginCallback {

        void onSuccess(PhoneResultBean result);

        void onFail(int code, String msg);

    }

    /**
     * Filled by preLogin; accessToken, gatewayToken and expiredTime are set only for operator type
     * "3", and fetchLoginResult reads such a bean back from OperatorLoginCenter.
     */
    public static class PhoneResultBean {

        public String accessToken;

        //安全手机号
        public String securityPhone;

        public String gatewayToken;
        //电信有效期截止时间（时间戳）
        public long expiredTime;

        @Override
        public String toString() {
            // The text leaves out gatewayToken but includes accessToken.
            return "UMCPhoneResultBean{" +
                "securityphone='" + securityPhone + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", expiredTime=" + expiredTime +
                '}';
        }
    }

    /**
     * Receives switch events from applyOperatorSwitch and client events from createOperatorClient
     * and onClientInitResult; every call is skipped while no listener is set.
     */
    public interface OperatorStateListener {

        void onClientCreating();

        void onClientInitialized();

        void onClientInitFailed();

        void onSwitchOpened();

        void onSwitchClosed();
    }

}
