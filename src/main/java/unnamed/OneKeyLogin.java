/*
 * Public entry point for one-key login: init, preverify, verify, the timeout and the mobile-data
 * switch. preverify and verify each create an EventReporter3 and start an AuthTask thread, which
 * calls back into prepareClient, getNetworkCode, dispatchResult and reportFailure. Its static
 * state is shared by every attempt: TimeoutWatchdog reads timeoutMillis when it starts sleeping,
 * and pendingPrefetch holds back initialization until setMobileDataEnabled(true) is called.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 一键登录对外类
 */
public class OneKeyLogin {
    /**
     * 超时时间
     */
    public static long timeoutMillis = 5000L;
    //记录是否延后初始化
    private static boolean pendingPrefetch = false;

    /**
     * Only watchdogs that start sleeping after this call use the new value.
     */
    public static void setTimeoutMillis(long timeoutMillis) {
        OneKeyLogin.timeoutMillis = timeoutMillis;
    }

    /**
     * 初始化
     * @param appId appId
     * @param appSecret appSecret
     */
    public static void init(Context context, String appId, String appSecret) {
        // When AuthSdk.isPrivacyAccepted() returns true, initSync is deferred through
        // pendingPrefetch instead of running now.
        AuthSdk.init(context, appId, appSecret);
        //此状态下延后初始化,等待setMobileDataEnabled(true)
        if (AuthSdk.isPrivacyAccepted()) {
            pendingPrefetch = true;
        } else {
            InitManager.getInstance().initSync();
        }
    }

    /**
     * 发起预取号
     */
    public static void preverify(AbstractCallback2<OneKeyLoginResult> callback) {
        startAuth(callback, true);
    }

    /**
     * If creating or starting the thread throws, the failure goes straight to reportFailure, so
     * the callback still hears back.
     */
    private static void startAuth(AbstractCallback2<OneKeyLoginResult> callback, boolean preverify) {
        //初始化监测并开启请求线程
        final EventReporter3 reporter = new EventReporter3(preverify ?
                "preverify" : "verify");
        try {
            AuthTask authTask = new AuthTask(callback, reporter, preverify);
            authTask.start();
        } catch (Throwable e) {
            reportFailure(reporter, callback, e, preverify ? ErrorCode4.C_PREVERIFY_CATCH
                    : ErrorCode4.C_VERIFY_CATCH);
        }
    }

    // 根据网络类型返回上报用的网络状态码
    static int getNetworkCode(boolean needCell) {
        String networkType = DeviceInfo4.getInstance(AuthSdk.getContext()).getNetworkType();
        if (needCell && "wifi".equalsIgnoreCase(networkType)) {
            return 0;
        } else if (needCell) {
            return 1;
        } else if ("wifi".equalsIgnoreCase(networkType)) {
            return 2;
        } else if ("none".equalsIgnoreCase(networkType)) {
            return 4;
        }
        return 3;
    }

    static void reportFailure(EventReporter3 eventReporter, AbstractCallback2 callback,
                              Throwable e, ErrorCode4 code) {
        NetworkException ex = new NetworkException(code);
        // The failure event is recorded only when AuthSdk.isPrivacyAccepted() returns false; the
        // callback is told in both cases.
        if (!AuthSdk.isPrivacyAccepted()) {
            eventReporter.report("preverify", null, true,
                    ex.getCode(), ex.getMessage(), code.getCode(),
                    ExceptionMessages.getStackTraceString(e), false);
            eventReporter.finish();
        }
        dispatchResult(callback, null, ex);
    }

    /**
     * 调起运营商授权页
     */
    public static void verify(AbstractCallback2<OneKeyLoginResult> callback) {
        startAuth(callback, false);
    }

    static void dispatchResult(final AbstractCallback2 callback, final OneKeyLoginResult result,
                               final NetworkException exception) {
        // The first caller to set the done flag delivers; later results for the same callback,
        // including one from TimeoutWatchdog, are dropped.
        if (callback == null || callback.isDone()) {
            return;
        }
        callback.setDone(true);
        HandlerUtils.post(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // If both result and exception are null, nothing is delivered, yet the callback
                // stays marked done.
                if (result != null) {
                    callback.onSuccess(result);
                } else if (exception != null) {
                    callback.onFailure(exception);
                }
                return false;
            }
        });
    }

    /**
     * Returns {client, retryTimes} or null. A missing config triggers one initSync and a second
     * read, and fewer than three entries also yields null. Entries 0 and 1 go to
     * OperatorAuthClient.init, and entry 2 is parsed as the retry count.
     */
    static Object[] prepareClient(EventReporter3 eventReporter) {
        String[] initConfig = InitManager.getInstance().getInitConfig();
        if (initConfig == null) {
            //未获取到配置时重新初始化
            InitManager.getInstance().initSync();
            initConfig = InitManager.getInstance().getInitConfig();
        }
        if (initConfig == null || initConfig.length < 3) {
            return null;
        }
        eventReporter.report("get_cc", initConfig[0], false, 200, null, 200, null, false);
        OperatorAuthClient client = new OperatorAuthClient();
        client.init(AuthSdk.getContext(), initConfig[0], initConfig[1], "CUCC");
        return new Object[]{client, Integer.parseInt(initConfig[2])};
    }

    /**
     * 设置流量开关状态
     */
    public static void setMobileDataEnabled(boolean enabled) {
        AuthSdk.switchMobileData(enabled);
        //执行之前延后的初始化
        if (pendingPrefetch && enabled) {
            pendingPrefetch = false;
            InitManager.getInstance().initSync();
        }
    }
}
