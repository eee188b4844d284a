/*
 * Handles a JS bridge call from a web login page and branches on its "loginType" argument. For
 * "face", it asks the server to start a face login and runs Yoda face verification on the returned
 * request code. It then sends the server's ticket and the verification data to the face-login
 * endpoint, and on success passes the user to login handling and opens a page. For "loginOther",
 * it finishes the hosting activity with a result telling the caller to pop back. The activity is
 * stored in a weak reference during exec, and each later step reads it from there and stops
 * silently if it is gone.
 */
package com.meituan.passport.otherlogintype;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.module.FaceLoginApplyModule;
import com.meituan.passport.exception.skyeyemonitor.module.FaceVerificationModule;
import com.meituan.passport.network.RequestHelper;
import com.meituan.passport.pojo.SceneInfo;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.BaseParams;
import com.meituan.passport.pojo.response.FaceLoginApplyResult;
import com.meituan.passport.utils.LoadingToastHelper;
import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AccountManager2;
import unnamed.ApiRequestCallback;
import unnamed.FaceLoginReporter2;
import unnamed.ImLogBuffer;
import unnamed.LoginErrorReporter;
import unnamed.LoginHelper;
import unnamed.LoginParamsBase;
import unnamed.OauthApiHolder;
import unnamed.PassportLogger;
import com.meituan.passport.R;
import unnamed.SessionHolder;
import unnamed.VerifyErrorHelper;
import unnamed.YodaSafeStyleUtils;
import unnamed.YodaUiConfigBuilder;
import unnamed.YodaVerifier;

/**
 * JS bridge handler whose single entry point is exec; every later step runs from network or
 * verification callbacks started there.
 */
public class OtherTypeLoginJsHandler extends BaseJsHandler {

    /**
     * Set on each exec call; being weak, it does not keep the activity alive, so getActivity can
     * return null once the activity is collected.
     */
    protected WeakReference<FragmentActivity> activityWeakRef;

    /**
     * Extra key on the result Intent passed to setResult; its value is one of the two constants
     * below and tells the receiving screen what to do next.
     */
    public static final String KEY_NEXT_FOR_WHAT = "next_for_what";

    public static final String VALUE_SHOULD_CLOSE_LOGIN_ACTIVITY = "should_close_login_activity";

    public static final String VALUE_SHOULD_POP_BACK_DYNA_ACC_FRAGMENT = "should_pop_back_dynamic_account_fragment";

    @Override
    public void exec() {
        // All three must hold (host present, activity is a FragmentActivity, context present),
        // otherwise JS gets error -999 and nothing else runs.
        if (jsHost() == null || !(jsHost().getActivity() instanceof FragmentActivity) || jsHost().getContext() == null) {
            baseCallbackError(-999,"context is null");
            PassportLogger.warn("OtherTypeLoginJsHandler.exec","context is null","");
            return;
        }
        final FragmentActivity activity = (FragmentActivity) jsHost().getActivity();
        activityWeakRef = new WeakReference<>(activity);
        // A missing argument becomes the empty string, which matches neither branch and ends in
        // error -2.
        String loginType = jsBean().argsJson.optString("loginType","");

        if(TextUtils.equals(loginType,"face")){
            // A message is stored here and cleared again by both loginSuccess and
            // baseCallbackError, so it only stays set while the face flow is still pending.
            AccountManager2.getInstance().setErrorMessage("无法接收验证码流程");
            AccountManager2.getInstance().recordLogin(activity, true, "人脸登录");
            // 人脸登录
            AccountManager2.getInstance().reportStart(activity, "face_login", "login");
            SceneInfo sceneInfo = new SceneInfo("face_login", "login");
            // The first attempt uses the current session value as ott with an empty requestCode
            // and ticket; retries call faceLoginApply again with values from the verification
            // step.
            faceLoginApply(SessionHolder.getInstance().getSessionValue(), "", "", sceneInfo);
        }else if(TextUtils.equals(loginType,"loginOther")){
            //手机登录界面选择其他方式登录之后的操作
            Intent result = new Intent();
            // The activity finishes with RESULT_OK, and the extra tells the caller to pop back
            // rather than close the login screen.
            result.putExtra(KEY_NEXT_FOR_WHAT, VALUE_SHOULD_POP_BACK_DYNA_ACC_FRAGMENT);
            activity.setResult(Activity.RESULT_OK,result);
            activity.finish();
        }else{
            // Any other loginType value, including an empty one, is rejected here.
            baseCallbackError(-2,"login types must be wrong");
            PassportLogger.warn("meituan.otherLoginType","loginType 参数错误："+loginType,"");
        }
    }

    @Override
    public String  getSignature() {
        return "SdbPPNg/sTubrRJEBv2Xq17JBcrI2kWtg/xJ5Wqw9i5p+ppXRSCLWOYvP4DQB8VdM50z0SYNZWqibF2+LU1tpw==";
    }

/*--------------------------------------------------------face Login----------------------------------------------------------------*/
    private void faceLoginApply(final String ott , final String requestCode, final String ticket,final SceneInfo sceneInfo) {
        // If the activity is gone, the method returns without calling JS back.
        final FragmentActivity currentActivity = getActivity();
        if (currentActivity == null) {
            return;
        }
        final BaseParams baseParams = new LoginParamsBase();
        // The field map from a new LoginParamsBase is sent together with the common params and the
        // three tokens.
        Call<FaceLoginApplyResult> call =  OauthApiHolder.getApi().faceLoginApply(baseParams.toFieldMap(), ott, requestCode, ticket, OauthApiHolder.getCommonParams());
        RequestHelper.<FaceLoginApplyResult>create().setCall(call).setActivity(currentActivity)
                .setFragmentManager(currentActivity.getSupportFragmentManager())
                .setCallback(new ApiRequestCallback<FaceLoginApplyResult>(currentActivity, sceneInfo) {
                    @Override
                    protected void onSuccess(Call<FaceLoginApplyResult> call, Response<FaceLoginApplyResult> response) {
                        // An HTTP success with a null body is treated as an empty-response error
                        // and is reported as a failure.
                        if(response != null && response.isSuccessful() && response.body() != null){
                            FaceLoginApplyResult result = response.body();
                            doWithFaceLoginApplyResult(result,sceneInfo);
                            new FaceLoginApplyModule().reportSuccess();
                        }else{
                            ApiException exception = VerifyErrorHelper.emptyResponseException();
                            new FaceLoginApplyModule().reportFailure(exception);
                            callbackError(exception);
                        }
                    }

                    @Override
                    public void onFailure(Call<FaceLoginApplyResult> call, @NonNull ApiException exception) {
                        // Human-verification cancel codes are reported as a result before the base
                        // class handles the failure.
                        if(VerifyErrorHelper.isHumanVerifyCancelCode(exception.code)){
                            AccountManager2.getInstance().reportResult(currentActivity, exception.code, "face_login", "login");
                        }
                        super.onFailure(call, exception);
                    }

                    @Override
                    protected void onBusinessFailure(Call<FaceLoginApplyResult> call, @NonNull ApiException exception) {
                        callbackError(exception);
                        LoadingToastHelper.showToast(null, currentActivity, exception.getMessage());
                        new FaceLoginApplyModule().reportFailure(exception);
                    }

                    @Override
                    protected void onCancel(@NonNull ApiException exception){
                        super.onCancel(exception);
                        // The raw exception is converted to a cancel exception first, so JS
                        // receives that exception's code and message.
                        ApiException apiException = VerifyErrorHelper.toCancelException(exception);
                        callbackError(apiException);
                    }

                    @Override
                    protected void onYodaFailure(@NonNull ApiException exception, String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                        super.onYodaFailure(exception, requestCode, error);
                        // With no Yoda error object, JS receives -999 and a fixed message.
                        baseCallbackError( error != null ? error.code : -999,
                                        error != null ? error.message : "unKnow_exception");
                    }

                    @Override
                    protected void onRetryRequired(@NonNull ApiException apiException, String requestCode, String yodaResponseToken,
                                                   String yodaResponseData) {
                        // The retry re-enters faceLoginApply with yodaResponseData as the ott
                        // argument and yodaResponseToken as the ticket argument, keeping the same
                        // sceneInfo.
                        faceLoginApply(yodaResponseData, requestCode, yodaResponseToken, sceneInfo);
                    }
                })
                .execute();
    }

    private void doWithFaceLoginApplyResult(FaceLoginApplyResult result, final SceneInfo sceneInfo) {
        final FragmentActivity currentActivity = getActivity();
        if (currentActivity == null) {
            return;
        }

        // Status is set to 2 before verification starts, then to 1 on a response, or to the error
        // code on an error; a cancel leaves it unchanged.
        AccountManager2.getInstance().setStatus(currentActivity,2);
        JSONObject extraObject = new JSONObject();
        try {
            // JSONObject.put declares a checked JSONException, so the catch is required even
            // though the key is a fixed non-null string.
            extraObject.put("ignoreFaceGuide", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        YodaVerifier yodaVerifier = new YodaVerifier(currentActivity);
        YodaUiConfigBuilder yodaBuilder = YodaUiConfigBuilder.create().setExtras(extraObject).
                setTitle(currentActivity.getResources().getString(R.string.passport_confirm_title));

        // A value of -1 means no style was found, so the builder keeps its default style.
        int styleRes = YodaSafeStyleUtils.getYodaStyle(currentActivity, 2);
        if (styleRes != -1) {
            yodaBuilder.setStyleRes(styleRes);
        }

        yodaVerifier.setConfig(yodaBuilder);
        // The verification uses result.requestCode, while result.ticket is held in the listener
        // and only used afterwards by faceLogin.
        yodaVerifier.verify(result.requestCode, new YodaResponseListener() {

            @Override
            public void onYodaResponse(String requestCode, String yodaResponseData) {
                AccountManager2.getInstance().setStatus(currentActivity,1);
                // Empty response data is reported as a failure, but faceLogin is still called
                // below in both cases.
                if(!TextUtils.isEmpty(yodaResponseData)){
                    new FaceVerificationModule().reportSuccess();
                }else{
                    new FaceVerificationModule().reportFailure(-999,"人脸验证无responseCode",
                            "face_verification_no_response_code");
                }
                faceLogin(result.ticket, requestCode, yodaResponseData, sceneInfo);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                // A null error maps to code -999 and a default message, and that same pair goes to
                // status, reporting and JS.
                int code = error != null ? error.code : -999;
                String message = error != null ? error.message : "人脸验证失败";
                AccountManager2.getInstance().setStatus(currentActivity,code);
                new FaceVerificationModule().reportFailure(code,message,"face_verification_failed");
                baseCallbackError(code,message);
                ImLogBuffer.log("人脸验证失败" + code);
            }

            @Override
            public void onCancel(String requestCode) {
                // A cancel is reported and sent to JS with code 0.
                new FaceVerificationModule().reportFailure(0,"人脸验证取消",
                        "face_verification_cancel");
                baseCallbackError(0,"人脸验证取消");
                ImLogBuffer.log("人脸验证取消");
            }

        });
    }

    /**
     * Reached only from the 101157 retry path. A failure that is not an ApiException is reported to
     * JS as -999.
     */
    private ICallbackBase<User> ticketLoginCallback = new ICallbackBase<User>() {

        @Override
        public void onSuccess(User user) {
            loginSuccess(user);
        }

        @Override
        public void onFailed(Throwable error) {
            if (error instanceof ApiException) {
                callbackError((ApiException) error);
            } else {
                baseCallbackError(-999, "unKnow_exception");
            }
        }
    };

    private void faceLogin(final String ticket, final String requestCode, final String ott, final SceneInfo sceneInfo){
        final FragmentActivity currentActivity = getActivity();

        if (currentActivity == null) {
            return;
        }
        final BaseParams baseParams = new LoginParamsBase();
        // The ticket comes from the apply result, requestCode from the verifier, and ott is the
        // verification response data.
        Call<User> call = OauthApiHolder.getApi().faceLogin(baseParams.toFieldMap(), ticket, requestCode, ott, OauthApiHolder.getCommonParams());
        RequestHelper.<User>create().setCall(call).setActivity(currentActivity)
                .setFragmentManager(currentActivity.getSupportFragmentManager())
                .setCallback(new ApiRequestCallback<User>(currentActivity, sceneInfo) {

                    @Override
                    protected void onSuccess(Call<User> call, Response<User> response) {
                        // Both report calls use 1 on success and -999 for an empty body, and the
                        // empty body also reaches JS as an error.
                        if(response != null && response.isSuccessful() && response.body() != null){
                            AccountManager2.getInstance().reportResult(currentActivity, 1, "face_login", "login");
                            AccountManager2.getInstance().reportCode(currentActivity, "face_login", "login", 1);
                            FaceLoginReporter2.reportSuccess();
                            loginSuccess(response.body());
                        }else{
                            AccountManager2.getInstance().reportResult(currentActivity, -999, "face_login", "login");
                            AccountManager2.getInstance().reportCode(currentActivity, "face_login", "login", -999);
                            ApiException exception = VerifyErrorHelper.emptyResponseException();
                            FaceLoginReporter2.reportFailure(exception);
                            callbackError(exception);
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, @NonNull ApiException exception) {
                        // reportResult gets the raw code, but reportCode maps 101157 to 1; for
                        // example 101157 gives reportResult 101157 and reportCode 1, while 401
                        // gives 401 to both.
                        int code = exception.code;
                        AccountManager2.getInstance().reportResult(currentActivity, code, "face_login", "login");
                        code = code == 101157 ? 1 : code;
                        AccountManager2.getInstance().reportCode(currentActivity, "face_login", "login", code);
                        super.onFailure(call, exception);
                    }

                    @Override
                    protected void onBusinessFailure(Call<User> call, @NonNull ApiException exception) {
                        callbackError(exception);
                        LoadingToastHelper.showToast(null, currentActivity, exception.getMessage());
                        FaceLoginReporter2.reportFailure(exception);
                    }

                    @Override
                    protected void onCancel(@NonNull ApiException exception) {
                        super.onCancel(exception);
                        ApiException apiException = VerifyErrorHelper.toCancelException(exception);
                        callbackError(apiException);
                    }

                    @Override
                    protected void onYodaFailure(@NonNull ApiException exception, String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                        super.onYodaFailure(exception, requestCode, error);
                        baseCallbackError( error != null ? error.code : -999,
                                 error != null ? error.message : "unKnow_exception");
                    }

                    @Override
                    protected void onRetryRequired(@NonNull ApiException exception, String requestCode, String yodaResponseToken,
                                                   String yodaResponseData) {
                        // For 101157, LoginHelper logs in with the verification data, and its
                        // outcome arrives in ticketLoginCallback.
                        if (exception.code == 101157) {
                            new LoginHelper((FragmentActivity) jsHost().getActivity(), ticketLoginCallback).login(yodaResponseData, requestCode, yodaResponseToken);
                        }
                    }
                })
                .execute();
    }

    //-------------------------------------获取activity对象或者向h5回调错误信息-------------------------------------------------

    public FragmentActivity getActivity() {
        // Returns null before the first exec and after the activity has been collected.
        if (activityWeakRef == null) return null;
        return activityWeakRef.get();
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is handled here; it finishes the activity with the flag for
        // closing the login activity.
        if (requestCode == 10001) {
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            Intent result = new Intent();
            result.putExtra(KEY_NEXT_FOR_WHAT, VALUE_SHOULD_CLOSE_LOGIN_ACTIVITY);
            activity.setResult(Activity.RESULT_OK,result);
            // The session is cleared after the result is set and before the activity finishes.
            SessionHolder.getInstance().clear();
            activity.finish();
        }
    }




    private void callbackError(@NonNull ApiException exception) {
        // Passes the exception's code and message straight to JS.
        baseCallbackError(exception.code,exception.getMessage());
    }



    private void loginSuccess(@NonNull final User result) {
        final FragmentActivity currentActivity = getActivity();
        // If the activity is gone, the user is not handled and JS gets neither success nor error.
        if (currentActivity == null) {
            return;
        }
        AccountManager2.getInstance().setErrorMessage(null);
        // Passes the user and activity together with fixed values 800, 800 and false.
        LoginErrorReporter.handleLogin(result, currentActivity, 800, 800, false);
        Map<String, String> param = new HashMap<>();
        param.put("ticket", result.ticket);
        param.put("closekey", "loginSuccess");
        // JS is told of success before the page opens, with the user's ticket and a closekey of
        // "loginSuccess" as parameters.
        jsCallback();
        Utils.openUrl(currentActivity, "https://passport.example/user/other-login", param);
    }

    private void baseCallbackError(int code ,String message) {
        // Clears the stored error message on every error as well, then wraps the code and message
        // in KNBJsErrorInfo.
        AccountManager2.getInstance().setErrorMessage(null);
        jsCallbackError(new KNBJsErrorInfo(code, message));
    }

}
