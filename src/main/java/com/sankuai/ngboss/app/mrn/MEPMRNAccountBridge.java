/*
 * Exposes account operations to React Native JavaScript: manager SMS sign-up, sub-account creation
 * and modification, and risk-control verification. Each bridge method resolves the current
 * FragmentActivity, reads its inputs from the ReadableMap, runs a request object or presenter, and
 * answers through the JS callback with a map holding "success" and "message" plus call-specific
 * keys such as "token", "sign", "id" or "encrypt". Failures are turned into text by
 * getEpErrorMessage. Creation and modification first reject enterprise sessions through
 * checkEnterpriseAccountPreCheck, and on risk-control errors recognised by checkYodaError they
 * send no result, leaving yodaVerify to run the YodaConfirm flow. The "Std" methods accept an
 * extra int and forward to the plain versions.
 */
package com.sankuai.ngboss.app.mrn;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import unnamed.SubAccountModifyListener;
import com.meituan.epassport.subaccount.rmsaccount.CheckSignedRequest;
import unnamed.AccountSession;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.meituan.epassport.subaccount.rmsaccount.VerifySmsCodeRequest;
import unnamed.ServerException;
import unnamed.BundleUtil;
import unnamed.SubAccountPresenter;
import unnamed.AccountType;
import unnamed.JsonUtils3;
import com.meituan.epassport.subaccount.rmsaccount.SignUpSmsRequest;
import com.meituan.epassport.subaccount.rmsaccount.SubAccountCreator;
import com.meituan.epassport.subaccount.rmsaccount.SignUpManagerRequest;
import unnamed.LoadingDialog3;

/**
 * The module name in this annotation, NAME and getName() all read "MEPMRNAccountBridge";
 * JavaScript finds the module by that name, so all three must change together.
 */
@ReactModule(name = "MEPMRNAccountBridge")
public class MEPMRNAccountBridge extends ReactContextBaseJavaModule {

    private static final String TAG = "MEPMRNAccountBridge";

    public static final String NAME = "MEPMRNAccountBridge";

    public MEPMRNAccountBridge(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Returns the current activity only when it is a FragmentActivity, since the request classes
     * and the presenter are built on one; any other activity, or none, yields null, and every
     * caller then returns without invoking its callback.
     */
    @Nullable
    private FragmentActivity requireFragmentActivity() {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof FragmentActivity) {
            return (FragmentActivity) currentActivity;
        } else {
            return null;
        }
    }

    /**
     * Turns a failure into the text placed in the "message" key: a ServerException supplies its
     * own error message, any other throwable its getMessage(), and null or a null message both
     * become "", so the map never receives a null string from here.
     */
    private String getEpErrorMessage(Throwable e) {
        if (e == null) {
            return "";
        } else if (e instanceof ServerException) {
            return ((ServerException) e).getErrorMessage();
        } else {
            return e.getMessage() != null ? e.getMessage() : "";
        }
    }

    /**
     * Requests an SMS code for a manager phone. On success the map carries "sign" from the
     * response model; on error "sign" is forced to false and the error text is also shown as a
     * toast, which the other bridge methods here do not do.
     */
    @ReactMethod
    public void sendManagerSmsCode(ReadableMap params, Callback callback) {
        ELog.debug(TAG, "sendManagerSmsCode() called with: params = [" + params + "]");
        FragmentActivity activity = requireFragmentActivity();
        // Without a FragmentActivity or a callback nothing is sent and JavaScript gets no answer;
        // a null params map is not checked here and would fail on getString.
        if (activity != null && callback != null) {
            String interCode = params.getString("interCode");
            String phone = params.getString("phone");
            new SignUpSmsRequest(activity)
                    .setParams(interCode, phone)
                    .setSuccessCallback(rmsSignUpSmsModel -> {
                        ELog.debug(TAG, "sendManagerSmsCode() onSuccess = [" + JsonUtils3.toJson(rmsSignUpSmsModel) + "]");
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", true);
                        map.putBoolean("sign", rmsSignUpSmsModel.isSign());
                        map.putString("message", "");
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                        callback.invoke(map);
                    })
                    .setErrorCallback(e -> {
                        ELog.debug(TAG, "sendManagerSmsCode() onError = [" + e.getMessage() + "]");
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", false);
                        map.putBoolean("sign", false);
                        map.putString("message", getEpErrorMessage(e));
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                        ToastUtils.show(getEpErrorMessage(e));
                        callback.invoke(map);
                    })
                    .execute();
        }
    }

    /**
     * Registers a manager with phone and password and returns the resulting "token"; on failure
     * "token" is set to "" so the JS side always finds the key.
     */
    @ReactMethod
    public void signUpManager(ReadableMap params, Callback callback) {
        // params carry the password, so they are not logged
        ELog.debug(TAG, "signUpManager() called");
        FragmentActivity activity = requireFragmentActivity();
        if (activity != null && callback != null) {
            String interCode = params.getString("interCode");
            String phone = params.getString("phone");
            String password = params.getString("password");
            SignUpManagerRequest helper = new SignUpManagerRequest(activity);
            // The request is configured with both callbacks before execute(), so whichever of them
            // fires reads the same callback captured from this call.
            helper.setParams(interCode, phone, password)
                    .setSuccessCallback(rmsSignUpModel -> {
                        ELog.debug(TAG, "signUpManager() onSuccess = [" + JsonUtils3.toJson(rmsSignUpModel) + "]");
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", true);
                        map.putString("message", "");
                        map.putString("token", rmsSignUpModel.getToken());
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                        callback.invoke(map);
                    })
                    .setErrorCallback(e -> {
                        ELog.debug(TAG, "signUpManager() onError = [" + e.getMessage() + "]");
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", false);
                        map.putString("message", getEpErrorMessage(e));
                        map.putString("token", "");
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                        callback.invoke(map);
                    })
                    .execute();
        }
    }

    /**
     * Checks a phone and SMS code and returns a "token" on success; the reply has the same
     * "success", "message" and "token" keys as signUpManager, with an empty token on error.
     */
    @ReactMethod
    public void checkSigned(ReadableMap params, Callback callback) {
        ELog.debug(TAG, "checkSigned() called with: params = [" + params + "]");
        FragmentActivity activity = requireFragmentActivity();
        if (activity != null && callback != null) {
            String interCode = params.getString("interCode");
            String phone = params.getString("phone");
            String smsCode = params.getString("smsCode");
            CheckSignedRequest helper = new CheckSignedRequest(activity);
            helper.setParams(interCode, phone, smsCode)
                    .setSuccessCallback(rmsCheckSignMobileModel -> {
                        ELog.debug(TAG, "checkSigned() onSuccess = [" + JsonUtils3.toJson(rmsCheckSignMobileModel) + "]");
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", true);
                        map.putString("message", "");
                        map.putString("token", rmsCheckSignMobileModel.getToken());
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                        callback.invoke(map);
                    })
                    .setErrorCallback(throwable -> {
                        ELog.debug(TAG, "checkSigned() onError = [" + throwable.getMessage() + "]");
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", false);
                        map.putString("message", getEpErrorMessage(throwable));
                        map.putString("token", "");
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                        callback.invoke(map);
                    })
                    .execute();
        }
    }

    /**
     * Verifies a manager SMS code; unlike checkSigned it returns no token, only "success" and a
     * "message" taken from the response.
     */
    @ReactMethod
    public void verifyManagerSmsCode(ReadableMap params, Callback callback) {
        ELog.debug(TAG, "verifyManagerSmsCode() called with: params = [" + params + "]");
        FragmentActivity activity = requireFragmentActivity();
        if (activity != null && callback != null) {
            String interCode = params.getString("interCode");
            String phone = params.getString("phone");
            String smsCode = params.getString("smsCode");
            new VerifySmsCodeRequest(activity)
                    .setParams(interCode, phone, smsCode)
                    .setSuccessCallback(rmsCheckSignMobileModel -> {
                        ELog.debug(TAG, "verifyManagerSmsCode() onSuccess = [" + JsonUtils3.toJson(rmsCheckSignMobileModel) + "]");
                        // The response's result text becomes the message, falling back to "" when
                        // the model or its result is null, so a successful reply never carries a
                        // null message.
                        String message = "";
                        if (rmsCheckSignMobileModel != null && rmsCheckSignMobileModel.getResult() != null) {
                            message = rmsCheckSignMobileModel.getResult();
                        }
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", true);
                        map.putString("message", message);
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                        callback.invoke(map);
                    })
                    .setErrorCallback(e -> {
                        ELog.debug(TAG, "verifyManagerSmsCode() onError = [" + e.getMessage() + "]");
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", false);
                        map.putString("message", getEpErrorMessage(e));
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                        callback.invoke(map);
                    })
                    .execute();
        }
    }

    /**
     * Creates a sub-account either by phone (when "usePhone" is true) or by user name, tagged with
     * the runtime merchant number. Success returns the new account's numeric "id" and the
     * "encrypt" value; failure returns id 0 unless the error is a risk-control one.
     */
    @ReactMethod
    public void createSubAccount(ReadableMap params, Callback callback) {
        FragmentActivity activity = requireFragmentActivity();
        if (activity != null && callback != null) {
            ELog.debug(TAG, "createSubAccount() called with: params = [" + JsonUtils3.toJson(params.toHashMap()) + "]");
            // Enterprise sessions are answered here with success false and the fixed message, and
            // the request is never built.
            if(checkEnterpriseAccountPreCheck(callback,"您登录的是企业账号，无法创建个人账号哦，请前往【管家PC-组织机构及账号-员工账号】进行创建。")){
                return;
            }
            SubAccountCreator subAccountCreator = new SubAccountCreator(activity);
            // The merchant number goes both into this extra-info map and as a positional argument
            // to setParams, so both paths send it twice.
            Map<String, Object> extRegisterInfoMap = new HashMap<>();
            extRegisterInfoMap.put("merchantNo", RuntimeEnv.Companion.getInstance().getMerchantNo());
            // A missing "usePhone" key counts as false and selects the user-name branch; only
            // interCode and mobile are read in the phone branch, and only userName in the other.
            if (params.hasKey("usePhone") && params.getBoolean("usePhone")) {
                subAccountCreator.setParams(params.getString("interCode"), params.getString("mobile"), null, null,
                        null, null, null, RuntimeEnv.Companion.getInstance().getMerchantNo(), null, true, extRegisterInfoMap);
            } else {
                subAccountCreator.setParams(null, null, params.getString("userName"), null, null, null, null,
                        RuntimeEnv.Companion.getInstance().getMerchantNo(), null, true, extRegisterInfoMap);
            }
            subAccountCreator.setSuccessCallback((subAccountModel) -> {
                ELog.debug(TAG, "createSubAccount() onSuccess = [" + JsonUtils3.toJson(subAccountModel) + "]");
                WritableMap map = Arguments.createMap();
                map.putBoolean("success", true);
                // Assumes the success model has a non-null biz account whose id fits an int, as
                // putInt needs.
                map.putInt("id", subAccountModel.getBizAcct().getId());
                map.putString("message", "");
                map.putString("encrypt", subAccountModel.getEncrypt());
                ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                callback.invoke(map);
            });
            subAccountCreator.setErrorCallback((e) -> {
                ELog.info(TAG, "createSubAccount() onError = [" + getEpErrorMessage(e) + "]");
                // For a risk-control error the handler returns before building a map, so this
                // call's callback is never invoked and the JS side is expected to proceed through
                // yodaVerify.
                if (checkYodaError(e)) return;
                WritableMap map = Arguments.createMap();
                map.putBoolean("success", false);
                map.putInt("id", 0);
                map.putString("message", getEpErrorMessage(e));
                ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                callback.invoke(map);
            });
            subAccountCreator.execute();
        }
    }


    //修改子账号
    @ReactMethod
    public void modifySubAccount(ReadableMap params, Callback callback) {
        // Changes a sub-account's login, password, phone or role through SubAccountPresenter,
        // reporting success with a fixed message; enterprise sessions and an empty subAccountId
        // are rejected before the presenter is created.
        FragmentActivity activity = requireFragmentActivity();
        if (activity != null && callback != null) {
            // the new password is kept out of the log
            Map<String, Object> logParams = params.toHashMap();
            // toHashMap gives a separate Java map, so removing the password here affects only the
            // log line, not the params read below.
            logParams.remove("newPassword");
            ELog.info(TAG, "modifySubAccount() called with: params = [" + JsonUtils3.toJson(logParams) + "]");
            if(checkEnterpriseAccountPreCheck(callback,
                    "您登录的是企业账号，无法修改个人账号哦。")) {
                return;
            }
            // Every key is optional: a missing subAccountId becomes "" (rejected below), a missing
            // interCode becomes "0", and the remaining fields become null.
            String subAccountId = params.hasKey("subAccountId") ? params.getString("subAccountId") : "";
            String newLogin = params.hasKey("newLogin") ? params.getString("newLogin") : null;
            String newPassword = params.hasKey("newPassword") ? params.getString("newPassword") : null;
            String newInterCode = params.hasKey("newInterCode") ? params.getString("newInterCode") : "0";
            String newPhone = params.hasKey("newPhone") ? params.getString("newPhone") : null;
            String pthd = params.hasKey("pthd") ? params.getString("pthd") : null;
            String roleId = params.hasKey("roleId") ? params.getString("roleId") : null;

            // Example: "86" parses to 86; a missing key gives "0" and so 0; a non-numeric value
            // such as "+86" throws, is logged, and leaves 0 without stopping the call.
            int newInterCodeInt = 0;
            try {
                newInterCodeInt = Integer.parseInt(newInterCode);
            } catch (Exception ex) {
                ELog.error(TAG, "modifySubAccount()  NumberFormatException", ex);
            }

            // This check runs after the enterprise check, so an enterprise session with an empty
            // id gets the enterprise message rather than this one.
            if (TextUtils.isEmpty(subAccountId)) {
                ELog.info(TAG, "modifySubAccount() subAccountId is empty");
                WritableMap map = Arguments.createMap();
                map.putBoolean("success", false);
                map.putString("message", "子账号ID不能为空");
                callback.invoke(map);
                return;
            }
            // The dialog is created per call and shown and dismissed only when the presenter calls
            // showLoading and hideLoading on the listener below.
            LoadingDialog3 loadingDialog = new LoadingDialog3(activity);
            // Only the modify callbacks answer JavaScript; the info-loaded and info-failed
            // callbacks are left empty and send nothing.
            SubAccountPresenter presenter = new SubAccountPresenter(new SubAccountModifyListener() {
                @Override
                public void onSubAccountInfoLoaded(@Nullable SubAccountInfo subAccountInfo) {

                }

                @Override
                public void onSubAccountInfoFailed(Throwable e) {

                }

                @Override
                public void onModifySuccess() {
                    ELog.info(TAG, "modifySubAccount() onSuccess");
                    WritableMap map = Arguments.createMap();
                    map.putBoolean("success", true);
                    map.putString("message", "修改成功");
                    callback.invoke(map);
                }

                @Override
                public void onModifyFailed(Throwable e) {
                    ELog.error(TAG, "modifySubAccount() error", e);
                    // As in createSubAccount, a risk-control error returns here with no reply, so
                    // the callback stays unused for this call.
                    if (checkYodaError(e)) return;
                    WritableMap map = Arguments.createMap();
                    map.putBoolean("success", false);
                    map.putString("message", getEpErrorMessage(e));
                    callback.invoke(map);
                }

                @Override
                public void showLoading() {
                    loadingDialog.show();
                }

                @Override
                public void hideLoading() {
                    loadingDialog.dismiss();
                }

                @Override
                public FragmentActivity getHostActivity() {
                    return activity;
                }
            });

            // The third argument is passed as null; the int interCode parsed above replaces the
            // string form.
            presenter.modifySubAccountWithLogin(subAccountId, newLogin, null, newPassword, newInterCodeInt, newPhone, pthd, roleId);
        }
    }

    //判断是否需要yoda
    private boolean checkYodaError(Throwable e) {
        // Treats an error as a risk-control challenge only when it is a ServerException carrying
        // both a non-empty ticket and a non-empty masked mobile; any other error, or one missing
        // either field, returns false and gets a normal error reply.
        boolean isYodaError = false;
        if (e instanceof ServerException) {
            ELog.error(TAG, "checkYodaError ", e);
            ServerException se = (ServerException) e;
            String ticket = se.getTicket();
            String maskMobile = se.getMaskMobile();
            if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(maskMobile)) {
                isYodaError = true;
                ELog.info(TAG, "createSubAccount() risk control");
            }
        }
        return isYodaError;
    }

    /**
     * Runs the YodaConfirm flow for a request code and reports "success", the "requestCode" echoed
     * by Yoda and, only on success, a non-empty "responseCode"; cancel, error and an exception at
     * start-up each report success false with an empty response code.
     */
    @ReactMethod
    public void yodaVerify(ReadableMap params, Callback callback) {
        ELog.debug(TAG, "yodaVerify() called with: params = [" + params + "]");
        FragmentActivity activity = requireFragmentActivity();
        // Unlike the other bridge methods this checks params rather than callback for null.
        if (activity != null && params != null) {
            String requestCode = params.getString("requestCode");
            if (requestCode == null) {
                return;
            }
            // One map is created before the try so that the listener callbacks and the catch block
            // fill and send the same instance.
            WritableMap map = Arguments.createMap();
            try {
                // The listener is called later by YodaConfirm, after this method has returned;
                // each of its three paths invokes the callback once.
                YodaResponseListener listener = new YodaResponseListener() {
                    @Override
                    public void onCancel(String requestCodeInner) {
                        map.putBoolean("success", false);
                        map.putString("requestCode", requestCodeInner);
                        map.putString("responseCode", "");
                        callback.invoke(map);
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                    }

                    @Override
                    public void onError(String requestCodeInner, com.meituan.android.yoda.retrofit.Error error) {
                        map.putBoolean("success", false);
                        map.putString("requestCode", requestCodeInner);
                        map.putString("responseCode", "");
                        callback.invoke(map);
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                    }

                    @Override
                    public void onYodaResponse(String requestCodeInner, String responseCode) {
                        map.putBoolean("success", true);
                        map.putString("requestCode", requestCodeInner);
                        map.putString("responseCode", responseCode);
                        callback.invoke(map);
                        ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
                    }
                };
                // The instance is bound to the activity and listener of this call; startConfirm
                // starts the flow for the given request code.
                YodaConfirm yodaConfirm = YodaConfirm.getInstance(
                        activity, listener);
                yodaConfirm.startConfirm(requestCode);
            } catch (Exception ex) {
                // Failures while obtaining or starting YodaConfirm are caught here and answered
                // with the request code from params, so JavaScript still receives a reply.
                ELog.error(TAG, "verifyYoda error " + requestCode, ex);
                map.putBoolean("success", false);
                map.putString("requestCode", requestCode);
                map.putString("responseCode", "");
                callback.invoke(map);
                ELog.debug(TAG, BundleUtil.mapToString(map.toHashMap()));
            }
        }
    }


    /**
     * Returns true, after sending success false with errorMsg when a callback is present, if the
     * session's account type is ENTERPRISE; callers must return as soon as it is true. Any other
     * type returns false and sends nothing.
     */
    private boolean checkEnterpriseAccountPreCheck(Callback callback, String errorMsg) {
        if(AccountSession.getAccountType() == AccountType.ENTERPRISE) {
            WritableMap map = Arguments.createMap();
            map.putBoolean("success", false);
            map.putString("message", errorMsg);
            if (callback != null) {
                callback.invoke(map);
            }
            return true;
        }
        return false;
    }

    /**
     * Each Std method ignores its leading int and forwards params and callback unchanged, so its
     * behaviour and reply keys match the plain method.
     */
    @ReactMethod
    public void createSubAccountStd(int i, ReadableMap params, Callback callback) {
        createSubAccount(params, callback);
    }

    @ReactMethod
    public void checkSignedStd(int i, ReadableMap params, Callback callback) {
        checkSigned(params, callback);
    }

    @ReactMethod
    public void modifySubAccountStd(int i, ReadableMap params, Callback callback) {
        modifySubAccount(params, callback);
    }

    @ReactMethod
    public void sendManagerSmsCodeStd(int i, ReadableMap params, Callback callback) {
        sendManagerSmsCode(params, callback);
    }

    @ReactMethod
    public void signUpManagerStd(int i, ReadableMap params, Callback callback) {
        signUpManager(params, callback);
    }

    @ReactMethod
    public void verifyManagerSmsCodeStd(int i, ReadableMap params, Callback callback) {
        verifyManagerSmsCode(params, callback);
    }

    /**
     * Declared as a blocking synchronous method, yet it still answers only through the callback
     * when the Yoda flow ends, not through a return value.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void yodaVerifyStd(int i, ReadableMap params, Callback callback) {
        yodaVerify(params, callback);
    }
}
