/*
 * Extends the base callback so that failures needing a Yoda verification open a verification flow
 * instead of a toast. handleFailure checks the error code. For a verify code it takes a ticket and
 * request code out of the exception data, points Yoda's network environment at the passport
 * environment, and records a tracking event. It then starts YodaVerificationHandler, whose
 * listener routes success, cancel and error to onYodaSuccess, onVerifyError and onYodaError, with
 * tracking and monitor reports. Other errors are shown as a toast, and successful responses go to
 * handleResponse.
 */
package com.meituan.passport.interfaces;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.YodaRequestBuilder;
import com.meituan.android.yoda.plugins.YodaNetEnvPlugin;
import com.meituan.android.yoda.plugins.YodaPluginManager;
import com.meituan.passport.R;
import com.meituan.passport.exception.ApiException;
import unnamed.VerifyErrorHelper;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitor;
import com.meituan.passport.exception.skyeyemonitor.module.FirstYodaVerifyModule;
import com.meituan.passport.exception.skyeyemonitor.module.SecondYodaVerifyModule;
import com.meituan.passport.handler.YodaVerificationHandler;
import com.meituan.passport.plugins.EnvConfig2;
import com.meituan.passport.pojo.SceneInfo;
import com.meituan.passport.utils.LoadingToastHelper;
import com.meituan.passport.utils.LogUtils2;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.ParamExtractor;
import com.meituan.android.yoda.retrofit.Error;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 对需要 Yoda 验证的错误进行统一验证处理
 *
 * @param <T> 响应数据类型
 */
public abstract class PassportVerifyCallback<T> extends PassportBaseCallback<T> {
    /**
     * Held weakly so a pending call does not keep the activity alive; every use checks for null.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Sent with every monitor report; it starts true and nothing in this class changes it.
     */
    private boolean firstAttempt = true;
    /**
     * Copied from the SceneInfo at construction and sent with tracking and monitor events.
     */
    private String loginType, action;

    /**
     * sceneInfo must be non-null because its fields are read directly.
     */
    public PassportVerifyCallback(FragmentActivity activity, SceneInfo sceneInfo) {
        activityRef = new WeakReference<>(activity);
        this.loginType = sceneInfo.loginType;
        this.action = sceneInfo.action;
    }

    /**
     * Returns null when no reference is set or the activity has been collected.
     */
    public FragmentActivity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Shows the exception message as a toast; nothing is shown once the activity has been
     * collected.
     */
    protected void showErrorToast(final Call<T> call, final ApiException ex) {
        FragmentActivity activity;
        if (activityRef != null &&
                (activity = activityRef.get()) != null) {
            LoadingToastHelper.makeToast(activity, ex.getMessage()).show();
        }
    }

    /**
     * Empty hook, called when the user cancels verification.
     */
    protected void onVerifyError(final ApiException ex) {
    }

    protected abstract void handleResponse(final Call<T> call, final Response<T> reponse);

    /**
     * Called with the original exception, both codes and the extracted ticket, even when
     * responseCode is empty.
     */
    protected abstract void onYodaSuccess(final ApiException ex, final String requestCode, final String responseCode, final String ticket);

    /**
     * Empty hook for a verification error; error may be null.
     */
    protected void onYodaError(final ApiException ex, final String requestCode, final Error error) {

    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Responses are handed to the subclass unchanged; only failures get verification handling.
        handleResponse(call, response);
    }

    @Override
    public void handleFailure(final Call<T> call, final ApiException ex) {
        // Only codes recognized by VerifyErrorHelper start verification; everything else falls
        // through to the toast branch.
        if (VerifyErrorHelper.isVerifyCancelledCode(ex.code)) {
            //弹出验证窗口
            FragmentActivity act = getActivity();
            // Without a live activity there is nothing to host the verification, so the failure is
            // dropped with no toast.
            if (act == null) {
                return;
            }
            String userTicket = "", requestCode = "";
            YodaRequestBuilder requestBuilder = null;
            // Code 101157 packs the request code inside a query-style "param" value and sets a
            // custom title, toast and style. Other codes carry ticket and requestCode directly and
            // leave the builder null.
            if (ex.code == 101157) {
                HashMap<String, String> paramsMap = ParamExtractor.extract(ex.data, "userTicket", "param");
                userTicket = paramsMap.get("userTicket");
                // Prefixing "?" lets Uri read the value as a query string; for example,
                // "requestCode=abc&x=1" yields requestCode "abc".
                Uri uri = Uri.parse("?" + paramsMap.get("param"));
                requestCode = uri.getQueryParameter("requestCode");
                requestBuilder = YodaRequestBuilder.create().setTitle(act.getResources().getString(R.string.passport_confirm_title))
                        .setToast(act.getResources().getString(R.string.passport_confirm_toast))
                        .setStyle(R.style.PassportYodaStyle);
            } else {
                HashMap<String, String> paramsMap = ParamExtractor.extract(ex.data, "ticket", "requestCode");
                userTicket = paramsMap.get("ticket");
                requestCode = paramsMap.get("requestCode");
            }
            // Copied into a final local so the anonymous listener can capture it, since userTicket
            // is reassigned above.
            final String pendingTicket = userTicket;
            // 配置风控配置，
            configureNetEnv();
            // isFirst selects which tracking call and monitor module each result goes to; it is
            // fixed here and captured by the listener.
            final boolean isFirst = VerifyErrorHelper.isHumanVerifyCancelCode(ex.code);
            //埋点
            trackVerifyResult(act, isFirst, ex.code);
            // A new handler is built for each failure; the builder is null unless the code is
            // 101157.
            YodaVerificationHandler mVerificationHandler = new YodaVerificationHandler(act);
            mVerificationHandler.setBuilder(requestBuilder);

            // requestCode comes straight from the exception data, and each listener callback sends
            // its own tracking and monitor results.
            mVerificationHandler.verify(requestCode, new YodaResponseListener() {

                @Override
                public void onYodaResponse(String requestCode, String responseCode) {
                    // Success is forwarded before the empty check, so onYodaSuccess also runs when
                    // responseCode is empty; that case is reported to the monitor as a failure
                    // with code 1.
                    PassportVerifyCallback.this.onYodaSuccess(ex, requestCode, responseCode, pendingTicket);
                    // Tracking records code 1 for every response, whether or not responseCode is
                    // empty.
                    trackVerifyResult(act, isFirst, 1);
                    if (!TextUtils.isEmpty(responseCode)) {
                        // 验证成功上报
                        reportYodaVerify(isFirst);
                    } else {
                        // 验证未成功，未拿到responseCode，也上报错误
                        reportYodaError(isFirst, 1, "没有responseCode", "no_response_code");
                    }
                }

                @Override
                public void onCancel(String requestCode) {
                    LogUtils2.log("PassportVerifyCallback.onFail", "YodaVerificationHandler onCancel", "");
                    // Cancel makes no trackVerifyResult call; it only notifies onVerifyError and
                    // reports code 0.
                    onVerifyError(ex);
                    reportYodaError(isFirst, 0, "取消验证", "cancel");
                }

                @Override
                public void onError(String requestCode, Error error) {
                    LogUtils2.log("PassportVerifyCallback.onFail", "YodaVerificationHandler onError code = " + (error != null ? error.code : "-999"), "onError msg = " + (error != null ? error.message : "-999"));
                    PassportVerifyCallback.this.onYodaError(ex, requestCode, error);
                    // A null error is tracked and reported as -999, matching the log above.
                    int code = error != null ? error.code : -999;
                    //埋点
                    trackVerifyResult(act, isFirst, code);
                    reportYodaError(isFirst, code, "验证失败", "failed");
                }
            });

        } else {
            // Risk-control codes are only logged here; they still get the toast below.
            if (VerifyErrorHelper.isRiskControlCode(ex.code)) {
                LogUtils2.log("PassportVerifyCallback.onFail", "isRickControlDenied", "");
            }
            // 其他错误，toast 提示
            showErrorToast(call, ex);
        }
    }

    /**
     * Registers a fresh plugin on each verification failure; the environment is read when
     * getNetEnv is called, not when the plugin is registered.
     */
    private void configureNetEnv() {
        // yoda网络通道配置，和passport网络配置一致
        YodaPluginManager.getInstance().registerPlugin(new YodaNetEnvPlugin() {
            @Override
            public int getNetEnv() {
                return mapNetEnv(EnvConfig2.getInstance().getConfig().getEnv());
            }
        });
    }

    /**
     * Only the first-stage tracking event carries the action.
     */
    private void trackVerifyResult(FragmentActivity act, boolean isFirst, int code) {
        if (isFirst) {
            LoginTracker.getInstance().trackVerify(act, loginType, action, code);
        } else {
            LoginTracker.getInstance().trackVerify(act, loginType, code);
        }
    }

    /**
     * The cast relies on the monitor returning the matching module type for each name.
     */
    private void reportYodaVerify(boolean isFirst) {
        if (isFirst) {
            ((FirstYodaVerifyModule) SkyeyeMonitor.getInstance().getModule("first_yoda_verify")).reportSuccess(loginType, firstAttempt);
        } else {
            ((SecondYodaVerifyModule) SkyeyeMonitor.getInstance().getModule("second_yoda_verify")).reportSuccess(loginType, firstAttempt);
        }
    }

    /**
     * errType is appended to the stage prefix; for example, "cancel" gives
     * "first_yoda_verify_cancel".
     */
    private void reportYodaError(boolean isFirst, int code, String errMsg, String errType) {
        if (isFirst) {
            ((FirstYodaVerifyModule) SkyeyeMonitor.getInstance().getModule("first_yoda_verify")).reportFailure(code, errMsg, loginType, firstAttempt, "first_yoda_verify_" + errType);
        } else {
            ((SecondYodaVerifyModule) SkyeyeMonitor.getInstance().getModule("second_yoda_verify")).reportFailure(code, errMsg, loginType, firstAttempt, "second_yoda_verify_" + errType);
        }
    }

    /**
     * Only passport environment 3 maps to 5; every other value, including unknown ones, maps to 1.
     */
    private int mapNetEnv(int env) {
        switch (env) {
            case 3:
                return 5;
            default:
                return 1;
        }
    }
}
