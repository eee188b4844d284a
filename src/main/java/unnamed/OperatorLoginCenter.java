/*
 * Runs operator login. It initializes the operator client through PreLoginManager, prefetches a
 * masked phone number, caches the result, and reports success and failure metrics. All state lives
 * in the single enum instance: the cached phone, an in-progress flag, the scene, the enable switch
 * and an atomic state. That state moves 1→4 when the client is being created, 4→8 when it is
 * initialized, 8→16 when a prefetch starts, and then to 32 on failure or 64 on success.
 * initAndPrelogin installs OperatorListenerImpl; once the client is ready, that listener releases
 * queued callbacks and starts a prefetch if no phone is cached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportBuildConfig;
import com.meituan.passport.PhoneCache;
import com.meituan.passport.UserCenter;
import com.sankuai.common.utils.ProcessUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

/**
 * <p>
 * 负责运营商登录功能
 */
public enum OperatorLoginCenter {
    /**
     * The only instance. The nested listener reaches shared state through INSTANCE or a weak
     * reference to it.
     */
    INSTANCE;

    /**
     * 保存已经获取完毕的手机号码(脱敏)
     */
    private String securityPhone;

    /**
     * 是否正在预取号
     */
    private volatile boolean preloginInProgress;

    /**
     * 运营商登录功能开关
     */
    private boolean operatorLoginEnabled = true;

    // 当前运营商业务所处的场景
    private String currentScene;

    // 预取号开始时间
    public long preloginStartTime;

    // 储存运营商预取号结果
    private PreLoginManager.PhoneResultBean preloginResult;

    // 存储运营商预取号状态
    private final AtomicReference<Integer> preloginState = new AtomicReference<>(1);

    // 缓存运营商的各种变化监听器
    private PreLoginManager.OperatorStateListener operatorListener;

    /**
     * Holds callbacks waiting for operator client initialization. It is static and wrapped in a
     * synchronized set, so add and remove from any thread are atomic.
     */
    private static final Set<OperatorCallback> pendingCallbacks = Collections.synchronizedSet(new HashSet<OperatorCallback>());

    /**
     * A null callback is ignored. If the client is already initialized, onAvailable fires
     * immediately on the caller's thread; otherwise the callback waits for dispatchPending.
     */
    public void addCallback(Context context, OperatorCallback callback) {
        if (callback == null) {
            return;
        }
        PreLoginManager preLoginManager = PreLoginManager.getInstance(context);
        if (preLoginManager.isClientInitialized()) {
            callback.onAvailable();
        } else {
            pendingCallbacks.add(callback);
        }
    }

    public void removeCallback(OperatorCallback callback) {
        if (callback == null) {
            return;
        }
        pendingCallbacks.remove(callback);
    }

    /**
     * Iterating a synchronized set requires holding its lock by hand, which the block does. The
     * set is cleared only on success. After a failed init, callbacks stay queued and are notified
     * again on the next dispatch, so one callback can receive onUnavailable more than once.
     */
    public static void dispatchPending(boolean available) {
        synchronized (pendingCallbacks) {
            for (OperatorCallback callback : pendingCallbacks) {
                if (available) {
                    callback.onAvailable();
                } else {
                    callback.onUnavailable();
                }
            }
        }

        if (available) {
            pendingCallbacks.clear();
        }
    }

    /*
     * 获取预取号手机号码
     *
     * return securityPhone 脱敏手机号码
     */
    public String getSecurityPhone() {
        // Returns "" with no app context. The main process uses the in-memory field; other
        // processes read the copy PhoneCache keeps for this package, since enum fields are per
        // process.
        Context context = AppContextHolder2.getAppContext();
        if (context == null) {
            return "";
        }
        return ProcessUtils.isMainProcess(context) ? this.securityPhone : PhoneCache.getSecurityPhone(context, context.getPackageName());
    }

    public int getPreloginState() {
        try {
            // A network type of "0" or "2" returns -1000 whatever the stored state. A missing key
            // defaults to "-1", and any exception is logged before the stored state is returned.
            JSONObject nt = new UmcClient().getNetworkType(AppContextHolder2.getAppContext());
            if (nt != null) {
                String type = nt.optString("networktype", "-1");
                PassportLogger.warn("OperatorLoginCenter.getPreloginState", "type=" + type, "");
                if (TextUtils.equals(type, "0") || TextUtils.equals(type, "2")) {
                    return -1000;
                }
            }
        } catch (Exception e) {
            PassportLogger.warn("OperatorLoginCenter.getPreloginState", "e=" + e.getMessage(), "");
        }
        return preloginState.get();
    }

    public String getCachedPhone() {
        return AppContextHolder2.getAppContext() == null ? "" : securityPhone;
    }


    public String getScene() {
        Context context = AppContextHolder2.getAppContext();
        // Returns the placeholder "-999" when there is no app context or no scene has been
        // recorded yet.
        return context == null || TextUtils.isEmpty(currentScene) ? "-999" : currentScene;
    }

    /**
     * 初始化运营商客户端并预取号
     */
    public void initAndPrelogin(final Context context, String scene, final LoginActivity.PreloginCallback callback) {
        PreLoginManager manager = PreLoginManager.getInstance(context);
        // The listener is created on the first call and replaced only when a non-null callback is
        // passed. A later call with a null callback keeps the earlier listener and its callback.
        if (operatorListener == null) {
            operatorListener = new OperatorListenerImpl(this, callback, context);
        } else if (callback != null) {
            operatorListener = new OperatorListenerImpl(this, callback, context);
        }
        manager.setListener(operatorListener);//运营商客户端初始化状态listener

        String currentOperator = manager.getOperatorType();
        // The operator type must parse to a positive number. Otherwise the caller gets onFail(-1)
        // and no client init or prefetch happens.
        if (TextUtils.isEmpty(currentOperator) || NumberUtils.parseIntOrDefault(currentOperator, -1) <= 0) {
            //运营商识别失败，取消运营商预取号
            PassportLogger.warn("OperatorLoginCenter.initAndPrelogin", "currentOperator is ", currentOperator);
            if (callback != null) {
                callback.onFail(-1, "运营商类型获取失败");
            }
            return;
        }
        if (PassportBuildConfig.isDebug()) {
            System.out.println("LoginActivity-->OperatorLoginCenter:initAndPrelogin");
        }
        // If the client is not ready yet, switchOperator starts initialization and this call
        // stops. The prefetch then starts from OperatorListenerImpl.onClientInitialized.
        if (!manager.isClientInitialized()) {
            //初始化客户端
            manager.switchOperator(manager.getOperatorType());
            return;
        }
        // Once a phone number is cached, later calls do not prefetch again.
        if (TextUtils.isEmpty(securityPhone)) {
            startPrelogin(context, scene, callback);
        }
    }

    public boolean isOperatorLoginSupported() {
        String currentPhone = securityPhone;
        boolean hasPhoneNumber = !TextUtils.isEmpty(currentPhone);
        if (PassportBuildConfig.isDebug()) {
            System.out.println("LoginActivity-->OperatorLoginCenter:supportChinaMobileLogin:[securityPhone:" + currentPhone + ";hasPhoneNumber:" + hasPhoneNumber);
        }
        PassportLogger.warn("OperatorLoginCenter.supportOperatorLogin", "securityPhone:" + currentPhone, "enableOperatorLogin:" + operatorLoginEnabled);
        // Each query made while the switch is off sends another report. The result is true only
        // when the switch is on and a phone is cached.
        if (!operatorLoginEnabled) {
            OperatorStatusReporter.reportSwitchClosed(currentPhone, 1);
        }
        return operatorLoginEnabled && hasPhoneNumber;
    }

    private String describeError(int code, String msg) {
        String errorMsg;
        // Three known codes get readable text, and other codes keep the given message. For
        // example, 102101 with any message gives "code:102101;msg:无网络".
        switch (code) {
            case 102101:
                errorMsg = "无网络";
                break;
            case 103102:
                errorMsg = "包名/包签名/bundle id错误";
                break;
            case 105302:
                errorMsg = "AppId不在白名单";
                break;
            default:
                errorMsg = msg;
        }
        return ("code:" + code + ";msg:" + errorMsg);
    }

    private void setSecurityPhone(String phone) {
        this.securityPhone = phone;
    }

    private void setOperatorLoginEnabled(boolean enable) {
        this.operatorLoginEnabled = enable;
    }

    public long getElapsedTime() {
        // Returns whole seconds from passport init to the last prefetch start. A start 12,500 ms
        // after init gives 12, because long division truncates.
        return (preloginStartTime - UserCenter.getInstance(AppContextHolder2.getAppContext()).getPassportInitTime()) / 1000L;
    }

    public PreLoginManager.PhoneResultBean getPreloginResult() {
        return preloginResult;
    }

    /**
     * 获取运营商预取号手机号码
     */
    private void startPrelogin(final Context context, String msg, final LoginActivity.PreloginCallback callback) {
        final PreLoginManager manager = PreLoginManager.getInstance(context);
        // With no prefetch running, the new scene is recorded. While one is running, a second
        // request goes ahead only when PreloginConfig is enabled, and it keeps the earlier scene.
        if (!preloginInProgress) {
            PassportLogger.warn("OperatorLoginCenter.initMobileOperatorLogin", " is: ", "isGetSecurityPhone");
            this.currentScene = msg;
        } else if (!PreloginConfig.isEnabled()) {
            return;
        }

        // A throttled request has already received onFail(-999) inside isPreloginThrottled and
        // ends here.
        if (isPreloginThrottled(callback)) {
            return;
        }
        if (PassportBuildConfig.isDebug()) {
            System.out.println("LoginActivity-->OperatorLoginCenter:start preLogin");
        }
        // The flag is set before the request goes out and is cleared in both onSuccess and onFail.
        preloginInProgress = true;
        final String noticeMsg;
        final String currentOperator;
        // An unknown operator is recorded as "-999". That value also keys the timestamp and
        // selects none of the per-operator logs.
        if (ConfigManager.getInstance().getCurrentOperator() != null) {
            noticeMsg = ConfigManager.getInstance().getCurrentOperator().getName();
            currentOperator = noticeMsg;
            PassportLogger.warn("OperatorLoginCenter.initMobileOperatorLogin", "currentOperator is: ", noticeMsg);
        } else {
            noticeMsg = "-999";
            currentOperator = "-999";
        }
        preloginStartTime = System.currentTimeMillis();
        // Moves to 16 only from 8. A prefetch started in another state leaves the state unchanged.
        preloginState.compareAndSet(8, 16);
        final String operatorType = currentOperator;
        manager.preLogin(new PreLoginManager.PhoneLoginCallback() {
            long startTime = System.currentTimeMillis();
            // Statistics recording in both outcomes is skipped once this weak reference has
            // cleared.
            WeakReference<Object> contextRef;

            {
                startTime = System.currentTimeMillis();
                contextRef = new WeakReference<>(context);
            }

            @Override
            public void onSuccess(PreLoginManager.PhoneResultBean bean) {
                Map<String, Object> map;
                // Success normally moves 16→64. A success that arrives after a failure moved the
                // state to 32 still ends at 64; any other state is left as it is.
                if (!preloginState.compareAndSet(16, 64)) {
                    preloginState.compareAndSet(32, 64);
                }
                preloginInProgress = false;
                if (PassportBuildConfig.isDebug())
                    System.out.println("LoginActivity-->OperatorLoginCenter:initChinaMobileLogin:onSuccess:" + bean);
                if (bean != null) {
                    CIPStorageCenter storageCenter = StorageUtils.getStorageCenter(AppContextHolder2.getAppContext());
                    // The per-operator timestamp written here is what isPreloginThrottled reads.
                    // The "changeUserList" scene neither writes it nor is throttled by it.
                    if (storageCenter != null && !TextUtils.equals(getScene(), "changeUserList")) {
                        storageCenter.setLong("last_prelogin_time_" + operatorType, System.currentTimeMillis());
                    }
                    setSecurityPhone(bean.securityPhone);
                    setPreloginResult(bean);

                    // 缓存预取手机号
                    manager.saveSimMaskMobile(bean.securityPhone);

                    // A logged-in user's account is refreshed so it picks up the newly prefetched
                    // number.
                    if (UserCenter.getInstance(context).isLogin()) {
                        AccountManager2.getInstance().refreshAccount(context);
                    }
                } else {
                    // A null bean clears the cached phone and result. It is still reported with
                    // result 1, but the caller's callback is not invoked.
                    setSecurityPhone(null);
                    setPreloginResult(null);
                }
                PassportLogger.warn("OperatorLoginCenter.initMobileOperatorLogin prelogin succeed", "phone number is:" + (bean != null ? bean.securityPhone : "null"), "");

                if (callback != null && bean != null) {
                    callback.onSuccess(bean.securityPhone);
                }
                map = new HashMap<>();
                boolean isLogin = UserCenter.getInstance(context).isLogin();
                int loginC = isLogin ? 1 : 0;
                map.put("result", 1);
                map.put("time", System.currentTimeMillis() - startTime);
                map.put("operator_type", operatorType);
                map.put("loginStatus", loginC);
                map.put("pageinfo", getScene());
                map.put("start_time", getElapsedTime());
                Analytics4.reportPreloginResult(true, operatorType, getScene(), isLogin);
                Object obj = contextRef.get();
                if (obj != null)
                    StatisticsReporter2.recordModelViewWithMap(obj, "b_ty4b3sye", "c_lfb1eao8", map);

                long cost = System.currentTimeMillis() - startTime;
                Analytics4.reportPreloginDuration(operatorType, cost, true);
                Analytics4.reportPreloginEnd(operatorType);

                // The operator strings "1", "0" and "2" each route to a different success log.
                // Other values, including "-999", log nothing here.
                if (TextUtils.equals("1", operatorType)) {
                    ChinaMobileLoginLog.reportGetMobileSuccess(null);
                } else if (TextUtils.equals("0", operatorType)) {
                    PassportLog.reportGetMobileSuccess(null);
                } else if (TextUtils.equals("2", operatorType)) {
                    OperatorLoginLog.reportGetMobileSuccess(null);
                }

            }

            @Override
            public void onFail(int code, String errorMsg) {
                // Only 16 moves to 32. A failure in another state, for example one that comes
                // after a success, leaves the state alone.
                preloginState.compareAndSet(16, 32);
                preloginInProgress = false;
                if (PassportBuildConfig.isDebug()) {
                    System.out.println("LoginActivity-->OperatorLoginCenter:initChinaMobileLogin:onFail:" + describeError(code, errorMsg));
                }
                if (callback != null) {
                    callback.onFail(code, errorMsg);
                }
                reportFailureMetrics();
                Analytics4.reportError(code, errorMsg, operatorType);
                long cost = System.currentTimeMillis() - startTime;
                Analytics4.reportPreloginDuration(operatorType, cost, false);
                reportPreloginError(code, errorMsg);
                PassportLogger.warn("OperatorLoginCenter.initMobileOperatorLogin", "prelogin fail", describeError(code, errorMsg));
            }

            // Uses the same event ids as success with result 0. The scene goes under "sceneType"
            // here, while success uses "pageinfo".
            private void reportFailureMetrics() {
                Map<String, Object> map = new HashMap<>();
                boolean isLogin = UserCenter.getInstance(context).isLogin();
                int loginC = isLogin ? 1 : 0;
                map.put("result", 0);
                map.put("time", System.currentTimeMillis() - startTime);
                map.put("operator_type", operatorType);
                map.put("loginStatus", loginC);
                map.put("sceneType", getScene());
                map.put("start_time", getElapsedTime());
                Analytics4.reportPreloginResult(false, operatorType, getScene(), isLogin);
                Object obj = contextRef.get();
                if (obj != null)
                    StatisticsReporter2.recordModelViewWithMap(obj, "b_ty4b3sye", "c_lfb1eao8", map);
            }

            private void reportPreloginError(int code, String errorMsg) {
                UserCenter.getInstance(context);
                //本次预取号错误信息需要上报的数据
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("code", code);
                errorMap.put("message", errorMsg);
                //获取手机号场景类型
                errorMap.put("getPhoneScene", getScene());
                //Passport 初始化到开始预取号的时长（秒）
                errorMap.put("beginGetPhoneNumTime", getElapsedTime());
                // Uses the same operator-type routing as the success logs, with the error code,
                // message, scene and elapsed seconds.
                if (TextUtils.equals("1", operatorType)) {
                    ChinaMobileLoginLog.reportGetMobileFailed(errorMap);
                } else if (TextUtils.equals("0", operatorType)) {
                    PassportLog.reportGetMobileFailed(errorMap);
                } else if (TextUtils.equals("2", operatorType)) {
                    OperatorLoginLog.reportGetMobileFailed(errorMap);
                }
            }
        });
    }

    /**
     * Applies only to a logged-in user outside the "changeUserList" scene, with storage available
     * and a known operator. A negative configured interval or no recorded time lets the request
     * through. With an interval of 600000, a prefetch 300000 ms earlier is throttled and the
     * callback gets onFail(-999); one 700000 ms earlier is allowed.
     */
    private boolean isPreloginThrottled(LoginActivity.PreloginCallback callback) {
        Context context = AppContextHolder2.getAppContext();
        boolean ret = false;

        if (UserCenter.getInstance(context).isLogin() && !TextUtils.equals(getScene(), "changeUserList")) {
            CIPStorageCenter storageCenter = StorageUtils.getStorageCenter(AppContextHolder2.getAppContext());
            String operator = ConfigManager.getInstance().getCurrentOperator() != null
                    ? ConfigManager.getInstance().getCurrentOperator().getName() : "-999";
            if (storageCenter != null && !TextUtils.equals(operator, "-999")) {
                long interval = PreloginConfig.getThrottleInterval(operator);
                if (interval < 0) {
                    return false;
                } else {
                    long lastPreloginTime = storageCenter.getLong("last_prelogin_time_" + operator, -1);
                    if (lastPreloginTime == -1) {
                        return false;
                    }
                    long now = System.currentTimeMillis();
                    // The difference must be strictly greater than the interval. A gap exactly
                    // equal to the interval is still throttled.
                    if (now - lastPreloginTime > interval) {
                        return false;
                    } else {
                        if (callback != null) {
                            callback.onFail(-999, "登录态预取号降频");
                        }
                        return true;
                    }
                }
            } else {
                return false;
            }
        }
        return ret;
    }

    public void setPreloginResult(PreLoginManager.PhoneResultBean result) {
        preloginResult = result;
    }

    /**
     * Holds the center, context and callback weakly. A callback referenced only here may be
     * collected before the client initializes, and the prefetch then runs without it.
     */
    private static class OperatorListenerImpl implements PreLoginManager.OperatorStateListener {
        private WeakReference<OperatorLoginCenter> centerRef;
        private WeakReference<Context> contextRef;
        private WeakReference<LoginActivity.PreloginCallback> callbackRef;

        public OperatorListenerImpl(OperatorLoginCenter center, LoginActivity.PreloginCallback loginCallback, Context context) {
            centerRef = new WeakReference<>(center);
            contextRef = new WeakReference<>(context);
            callbackRef = new WeakReference<>(loginCallback);
        }

        @Override
        public void onClientInitialized() {
            //更新预取号状态
            INSTANCE.preloginState.compareAndSet(4, 8);
            // Queued callbacks are released before the prefetch starts, so they learn the client
            // is available even when no prefetch follows.
            dispatchPending(true);
            if (centerRef != null) {
                OperatorLoginCenter center = centerRef.get();
                if (center != null && TextUtils.isEmpty(center.securityPhone)
                        && contextRef != null && contextRef.get() != null) {
                    if (PassportBuildConfig.isDebug()) {
                        System.out.println("LoginActivity-->OperatorLoginCenter:operatorClientInited");
                    }
                    LoginActivity.PreloginCallback callback = callbackRef != null ? callbackRef.get() : null;
                    Context context = contextRef.get();
                    String p = INSTANCE.getCachedPhone();
                    // getCachedPhone returns "" when there is no app context, so in that case this
                    // check also lets the prefetch run, with the scene "operatorClientInited".
                    if (TextUtils.isEmpty(p)) {
                        center.startPrelogin(context, "operatorClientInited", callback);
                    }
                }
            }
        }

        @Override
        public void onClientInitFailed() {
            // Queued callbacks get onUnavailable but stay queued. The latest caller also gets the
            // same onFail(-1) used when the operator type cannot be read.
            dispatchPending(false);
            if (callbackRef != null) {
                LoginActivity.PreloginCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onFail(-1, "运营商类型获取失败");
                }
            }
        }

        @Override
        public void onClientCreating() {
            // Only the initial state 1 advances. This is the step that lets onClientInitialized
            // move 4→8 later.
            INSTANCE.preloginState.compareAndSet(1, 4);
        }

        @Override
        public void onSwitchClosed() {
            if (centerRef == null) {
                return;
            }
            OperatorLoginCenter center = centerRef.get();
            if (center == null) {
                return;
            }
            // Disabling makes isOperatorLoginSupported return false even when a phone is cached;
            // onSwitchOpened reverses it.
            center.setOperatorLoginEnabled(false);
            OperatorStatusReporter.reportSwitchClosed(center.securityPhone, 0);
        }

        @Override
        public void onSwitchOpened() {
            if (centerRef == null) {
                return;
            }
            OperatorLoginCenter center = centerRef.get();
            if (center == null) {
                return;
            }
            center.setOperatorLoginEnabled(true);
            OperatorStatusReporter.reportSwitchOpened(center.securityPhone);
        }
    }
}
