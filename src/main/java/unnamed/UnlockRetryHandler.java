/*
 * Turns login API errors into either a risk-verification flow or a plain error Observable. For
 * codes 401 to 405 it reports through several trackers, may update the stored username from the
 * error data, and hands off to UserLockHandler on the UI thread, while the method itself returns
 * an empty Observable. Code 101299 needs a ticket, a request code and a user status in the error
 * data. It then registers an unlock broadcast listener, opens the unlock URL and returns
 * resultSubject, which gets its events from that listener. Any other error goes back through
 * Observable.error.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.dianping.titans.utils.StorageUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.UnlockBroadcastReceiver;
import com.meituan.passport.UnlockListenerRegistry;
import com.meituan.passport.UserLockHandler;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.dialogs.LoadingDialogs;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.H5Result;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.DebugAssert;
import com.meituan.passport.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class UnlockRetryHandler extends ApiErrorHandler<User> {

    // 当前登录方式
    private int loginType;
    // 具体登录方式
    private String loginMode;
    // 业务方
    private String businessName;
    // 当前登用来登录的用户名，可能是手机号也可能是邮箱或用户名
    private String username;

    // 拓展字段，传给风控模块
    private String extraCredential;

    /**
     * Passed to each risk report, including the fast-login report.
     */
    private String bizCode;

    // 快捷流程命中标志位
    private boolean fastFlow = false;
    // 用于观察风险验证结果
    private PublishSubject<User> resultSubject = PublishSubject.create();

    /**
     * Plain variant: the username is kept as given, with no extra credential and the fast flow
     * off.
     */
    public UnlockRetryHandler(FragmentActivity activity, String username, int loginType, String loginMode, String businessName, String bizCode) {
        super(activity);
        this.username = username;
        this.loginType = loginType;
        this.loginMode = loginMode;
        this.businessName = businessName;
        this.bizCode = bizCode;
    }

    /**
     * Mobile variant: the username becomes the number from the holder, and extraCredential becomes
     * its country code. Both are handed to UserLockHandler later.
     */
    public UnlockRetryHandler(FragmentActivity activity, ValueHolder<Mobile> mobileHolder, int loginType, String loginMode, String businessName, String bizCode) {
        super(activity);
        this.loginType = loginType;
        this.loginMode = loginMode;
        this.businessName = businessName;
        this.bizCode = bizCode;

        this.username = MobileUtils.getMobile(mobileHolder);
        this.extraCredential = MobileUtils.getCountryCode(mobileHolder);
    }

    /**
     * 快捷流程检查
     */
    public UnlockRetryHandler(FragmentActivity activity, String username, int loginType, String loginMode, String businessName, String bizCode, String extraCredential, boolean fastFlow) {
        // Only this constructor can set fastFlow. In the fast flow, a single fast-login risk
        // report replaces the error handling for each login type.
        super(activity);
        this.username = username;
        this.loginType = loginType;
        this.loginMode = loginMode;
        this.businessName = businessName;
        this.bizCode = bizCode;
        this.extraCredential = extraCredential;
        this.fastFlow = fastFlow;
    }

    /**
     * 上报埋点，处理统一的异常逻辑
     *
     * @param e                     原实际登录的报错
     * @param exceptionReportedType 上报的异常类型
     */
    private void reportFailure(ApiException e, int exceptionReportedType) {

        // A null exception still reaches the chosen reporter, as an empty map.
        Map<String, Object> params = new HashMap<>();
        if (e != null) {
            params.put("code", e.code);
            params.put("message", e.getMessage());
            params.put("type", e.type);
        }

        // The switch key is loginType. Types 100 and 200 each have one reporter. Type 700 reports
        // only when not on the bind-phone page, after setting the source business. Type 500 picks
        // a reporter by the credentials type held by ConfigManager. Any other value reports
        // nothing.
        switch (exceptionReportedType) {
            // 账密登录
            case 100:
                UserCallbackHelper.reportPassportException(params);
                break;
            // 动态密码
            case 200:
                LoginErrorReporter2.reportPassportException(params);
                break;
            // 授权登录（包含联通取号，cmcc取号及ap方取号）
            case 700:
                // 如果不在绑手机的页面，才需要上报
                if (!BindPhoneActivity.isMobileBindPage()) {
                    // 设置来源业务id
                    OneKeyLoginTracker.setSource(businessName);
                    OneKeyLoginTracker.reportPassportException(params);
                }
                break;
            case 500:
                // ApiContract is tested before CmccProvider, so credentials that match both go to
                // ChinaMobileLoginTracker. Credentials that match neither go to the unicom
                // reporter.
                if (ConfigManager.getInstance().getCredentials() instanceof ApiContract) {
                    ChinaMobileLoginTracker.reportPassportException(params);
                } else if (ConfigManager.getInstance().getCredentials() instanceof CmccProvider) {
                    CmccErrorReporter.reportPassportException(params);
                } else {
                    NewChinaUnicomLoginReporter.reportPassportException(params);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Observable<User> onApiException(ApiException apiException, final FragmentActivity activity) {
        final ApiException callbackException = apiException;
        // For example, code 403 takes the branch below, 101299 takes the scheme branch, and 500
        // ends in Observable.error.
        List<Integer> riskVerify = Arrays.asList(401, 404, 403, 402, 405);

        if (apiException != null && riskVerify.contains(apiException.code)) {
            Analytics4.logRiskVerify("命中", apiException.code);
            // 若不是快捷登录，需要调用相应的错误处理封装
            if (!this.fastFlow) {
                handleLoginFailure(activity, apiException);
            } else {
                // 快捷登录命中统一处理
                AccountManager2.getInstance().reportFastLoginRisk(activity, loginMode, apiException.code, bizCode);
            }
            // 上报失败
            reportFailure(apiException, loginType);

            // 打点
            // 登录方式
            AccountManager2.getInstance().reportLoginTypeRisk(activity, apiException.code, businessName, bizCode);
            // 业务线
            AccountManager2.getInstance().reportBusinessRisk(activity, businessName, bizCode, apiException.code);
            // The authorize risk is reported only for login type 700 outside the fast flow.
            if (!this.fastFlow && loginType == 700) {
                AccountManager2.getInstance().reportAuthorizeRisk(activity, businessName, bizCode, apiException.code);
            }

            // 风险验证返回的data可能包含username，做个保护，利用其更新之前保存下来的username
            if (!TextUtils.isEmpty(apiException.data)) {
                try {
                    // The data must be a JSON object. A failed parse goes to
                    // DebugAssert.throwIfDebug and leaves the username as it was.
                    JsonElement dataJson = new JsonParser().parse(apiException.data);
                    JsonObject dataJsonObject = dataJson.getAsJsonObject();
                    if (dataJsonObject.has("username")) {
                        String newUserName = dataJsonObject.get("username").getAsString();
                        if (!TextUtils.isEmpty(newUserName)) {
                            this.username = newUserName;
                        }
                    }
                } catch (Exception e) {
                    DebugAssert.throwIfDebug(e);
                }
            }

            // 调用风控模块
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // username is read when this runs, so the value updated from the error data is
                    // the one sent. The callback completes resultSubject on success and sends it
                    // onError otherwise.
                    UserLockHandler.getInstance().handleLockedUser(activity, callbackException.code, callbackException.getMessage(), username, extraCredential, new UserLockHandler.LockCallback() {
                        @Override
                        public void onResult(boolean success, Throwable e) {
                            if (success) {
                                Analytics4.logRiskVerify("成功", callbackException.code);
                                if (null != resultSubject) {
                                    resultSubject.onCompleted();
                                }
                            } else {
                                Analytics4.logRiskVerify("失败", callbackException.code);
                                if (null != resultSubject) {
                                    resultSubject.onError(e);
                                }
                            }
                        }
                    }, 0);
                }
            });
            // The Observable returned here ends at once; the lock outcome reaches only
            // resultSubject.
            return Observable.empty();
        }

        // 返回Scheme形式的风险验证
        if (apiException != null && apiException.code == 101299) {
            Analytics4.logRiskVerify("命中", apiException.code);
            reportFailure(apiException, loginType);
            // 登录方式
            AccountManager2.getInstance().reportLoginTypeRisk(activity, apiException.code, businessName, bizCode);
            // 业务线
            AccountManager2.getInstance().reportBusinessRisk(activity, businessName, bizCode, apiException.code);

            // 利用data字段启动风控页面
            HashMap<String, String> tickets = Utils.parseJsonFields(apiException.data, "ticket", "requestCode", "userstatus");
            //数据状态异常
            if (tickets.size() < 3) {
                PassportToast.make(activity, activity.getString(PassportStringRes.passport_login_unlock_fail)).show();
                return Observable.empty();
            }
            // 观察风控结果
            UnlockReceiverManager.getInstance().register(activity);
            final UnlockBroadcastReceiver receiver = UnlockReceiverManager.getInstance().getReceiver();
            UnlockListenerRegistry.getInstance().addListener(receiver, new UnlockResultListener() {
                @Override
                public void onUnlockSuccess(Intent intent) {
                    Analytics4.logRiskVerify("成功", apiException.code);
                    H5Result h5Result = null;
                    try {
                        // A missing data extra or bad JSON leaves h5Result null, and then the
                        // subject errors with code -999.
                        h5Result = new Gson().fromJson(intent.getExtras().get("data").toString(), H5Result.class);
                    } catch (Exception e) {
                    }
                    if (h5Result == null && null != resultSubject) {
                        resultSubject.onError(new ApiException(activity.getString(PassportStringRes.passport_login_unlock_fail), -999, "unKnown_type"));
                    }

                    // With the shortenedProcess scene, the user saved under
                    // Channel.Account.SetUserInfo is sent with onNext and no completion. A result
                    // with any other scene type emits nothing, and the subject stays open.
                    if (h5Result != null && TextUtils.equals(h5Result.sceneType, "shortenedProcess")) {
                        String localValue = StorageUtil.getSharedValue(activity, "Channel.Account.SetUserInfo");
                        User user = null;
                        if (!TextUtils.isEmpty(localValue)) {
                            try {
                                user = new Gson().fromJson(localValue, User.class);
                            } catch (Exception e) {
                            }
                        }
                        if (null != resultSubject) {
                            if (null != user) {
                                resultSubject.onNext(user);
                            } else {
                                resultSubject.onError(new ApiException(activity.getString(PassportStringRes.passport_login_unlock_fail), -999, "unKnown_type"));
                            }
                        }
                    }

                    // Each callback removes this listener when it finishes, so one broadcast
                    // outcome is handled once.
                    UnlockListenerRegistry.getInstance().removeListener(receiver, this);
                }

                @Override
                public void onUnlockFailure(Intent intent) {
                    Analytics4.logRiskVerify("失败", apiException.code);
                    String failText = null;
                    try {
                        String failData = intent.getExtras().get("data").toString();
                        JSONObject jsonObject = new JSONObject(failData);
                        failText = jsonObject.getString("errorMessage");
                        ImLogBuffer.log(failText);
                    } catch (Exception e) {
                    }
                    if (TextUtils.isEmpty(failText)) {
                        failText = activity.getString(PassportStringRes.passport_login_unlock_fail);
                    }
                    // A failure shows the page's errorMessage, or the default unlock-failure text,
                    // and then completes the subject instead of sending onError. Subscribers
                    // therefore see an end with no user.
                    PassportToast.make(activity, failText).show();

                    if (null != resultSubject) {
                        resultSubject.onCompleted();
                    }
                    UnlockListenerRegistry.getInstance().removeListener(receiver, this);
                }

                @Override
                public void onUnlockError(Intent intent) {
                    Analytics4.logRiskVerify("失败", apiException.code);
                    ApiException e = null;
                    // If the data extra lacks any of code, type, message or a nested data object,
                    // e is a generic unlock failure with code -999.
                    try {
                        String error = intent.getExtras().get("data").toString();
                        JSONObject jsonObject = new JSONObject(error);
                        int errorCode = jsonObject.getInt("code");
                        String errorType = jsonObject.getString("type");
                        String errorMessage = jsonObject.getString("message");
                        String errorData = jsonObject.getJSONObject("data").toString();
                        e = new ApiException(errorMessage, errorCode, errorType, errorData);
                    } catch (Exception ex) {
                        e = new ApiException(activity.getString(PassportStringRes.passport_login_unlock_fail), -999, "unKnown_type");
                    }
                    // Unlike a failure, an error ends the subject with onError, carrying the
                    // page's code, type, message and data when they parse.
                    if (null != resultSubject) {
                        resultSubject.onError(e);
                    }
                    UnlockListenerRegistry.getInstance().removeListener(receiver, this);
                }
            });
            // The unlock page gets userstatus as unlockType, requestCode as request_code, the
            // ticket, and the fixed shortenedProcess scene type that the success path checks for.
            Map<String, String> schemeData = new HashMap<>();
            schemeData.put("unlockType", tickets.get("userstatus"));
            schemeData.put("request_code", tickets.get("requestCode"));
            schemeData.put("ticket", tickets.get("ticket"));
            schemeData.put("sceneType", "shortenedProcess");
            // Any loading dialog is dismissed before the unlock page opens.
            LoadingDialogs.dismiss(activity.getSupportFragmentManager());
            Utils.openUrl(activity, UnlockUrlProvider.getUnlockUrl(), schemeData);
            // A PublishSubject delivers only to subscribers present when events fire, and it ends
            // after its first onError or onCompleted. So one handler delivers one unlock outcome.
            return resultSubject.asObservable();
        }

        // An error outside both code sets passes through unchanged.
        return Observable.error(apiException);
    }

    /**
     * 登录错误处理封装
     *
     * @param activity 上下文
     * @param e        原登录api的报错异常
     */
    private void handleLoginFailure(final FragmentActivity activity, ApiException e) {
        // Used only outside the fast flow. For type 200, the loginMode string picks dynamic or
        // fast-login handling and must be non-null, because a string switch on null throws. Types
        // 100 and 700 have their own handlers, and other types do nothing.
        switch (loginType) {
            // 账密登录
            case 100:
                ErrorHandler2.getInstance().handlePasswordLoginError(activity, e.code);
                break;
            // 动态密码
            case 200:
                switch (loginMode) {
                    case "dynamic":
                        ErrorHandler2.getInstance().handleDynamicLoginError(activity, 2, e.code);
                        break;
                    case "fast_login":
                        ErrorHandler2.getInstance().handleFastLoginError(activity, 2, e.code);
                        break;
                    default:
                        break;
                }
                break;
            // 授权登录（包含联通取号，cmcc取号及ap方取号）
            case 700:
                ErrorHandler2.getInstance().handleAuthorizeLoginError(activity, loginMode, businessName, e.code);
                break;
            default:
                break;
        }
    }

}
