/*
 * Exposes facial-recognition verification to MSI callers under two API names that run the same
 * flow. startVerify first installs a network-environment selector and then obtains a YodaConfirm
 * for the caller's activity. It passes in a listener that turns cancel, error and success
 * callbacks into the MsiApiContext's fail, failWithResponse and onSuccess calls. Before
 * startConfirm is called with the request code, applyUiConfig registers UI settings on that
 * helper. Those settings come from the request's _mt object: renamed page and theme values, a
 * style resource looked up by name, and a face shade mode.
 */
package com.meituan.msi.yoda;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.YodaUiConfigBuilder;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.AppContextHolder2;
import unnamed.NetEnvironment;
import unnamed.ServiceLocator2;

public class YodaAPI implements IMsiApi {

    /**
     * Returns the int at faceShadeMode, or -1 when the key is absent or getAsInt throws (the
     * exception is caught and logged); applyUiConfig treats -1 as "leave the mask mode unset".
     */
    private int parseFaceShadeMode(JsonObject param) {
        int modeRes = -1;
        try {
            if (param.has("faceShadeMode")) {
                int mode = param.get("faceShadeMode").getAsInt();
                modeRes = mode;
            }
        } catch (Exception e) {
            LogUtil.logError("Failed to getFaceMode : " + LogUtil.stackTraceOf(e));
        }
        return modeRes;
    }

    /**
     * Looks up _mt.themeStyleName as a style resource in the app's own package with getIdentifier.
     * Returns 0 when the name is missing or empty, there is no app context, no such style exists,
     * or anything throws; applyUiConfig treats 0 as "no style".
     */
    private static int getThemeStyleId(YodaParam param) {
        int styleId = 0;
        try {
            JsonElement styleJsElem = param._mt.get("themeStyleName");
            Context context = AppContextHolder2.getContext();
            if (styleJsElem != null && context != null) {
                String styleTxt = styleJsElem.getAsString();
                Resources res = context.getResources();
                if (!TextUtils.isEmpty(styleTxt) && res != null) {
                    styleId = res.getIdentifier(styleTxt, "style", context.getPackageName());
                }
            }
        } catch (Exception e) {
            LogUtil.logError("Failed to getThemeStyleId : " + LogUtil.stackTraceOf(e));
        }
        return styleId;
    }

    /**
     * Returns null only when param or _mt is null, otherwise an object that may be empty. A
     * JSONException from a put is caught and the partly filled object is still returned.
     */
    private JSONObject buildUiConfig(YodaParam param) {
        if (param != null && param._mt != null) {
            JSONObject uiConfig = new JSONObject();
            try {
                JsonObject authPageConfig = param._mt.getAsJsonObject("authPageConfig");
                if (authPageConfig != null) {
                    // Keys are renamed on the way over, e.g. authPageConfig.navigationBarTitle
                    // "Verify" becomes uiConfig.naviBarTitle "Verify".
                    copyPrimitive(authPageConfig, "navigationBarTitle", uiConfig, "naviBarTitle");
                    copyPrimitive(authPageConfig, "title", uiConfig, "title");
                    copyPrimitive(authPageConfig, "content", uiConfig, "content");
                    copyPrimitive(authPageConfig, "userAgreementUrlText", uiConfig, "userProtocolUrlText");
                    copyPrimitive(authPageConfig, "userAgreementUrl", uiConfig, "userProtocolUrl");
                    copyPrimitive(authPageConfig, "userAgreementBubbleText", uiConfig, "userProtocolBubbleText");
                }
                JsonObject themeConfig = param._mt.getAsJsonObject("themeConfig");
                if (themeConfig != null) {
                    copyPrimitive(themeConfig, "guideImgUrl", uiConfig, "imgUrl");
                    copyPrimitive(themeConfig, "globalButtonTextColor", uiConfig, "btnColor", "yodaButtonTextColor");
                    // One source value fans out to several target keys: a globalThemeColor of
                    // "#FF6200" is written under btnBgColor, faceFaqActionTitleColor and
                    // yodaCommonThemeColor alike.
                    copyPrimitive(themeConfig, "globalThemeColor", uiConfig, "btnBgColor", "faceFaqActionTitleColor", "yodaCommonThemeColor");
                }
            } catch (JSONException e) {
                LogUtil.logError("Failed to parse Yoda UI Config : " + LogUtil.stackTraceOf(e));
            }
            return uiConfig;
        } else {
            return null;
        }
    }

    /**
     * Copies the primitive at mmpTag under every non-empty target tag, keeping it as a String,
     * Boolean or Number. It does nothing when an argument is null or empty or the key is absent,
     * and logs and skips objects and arrays. Only JSONObject.put can raise the declared
     * JSONException.
     */
    private void copyPrimitive(JsonObject mmpConfig, String mmpTag, JSONObject targetUiConfig, String... yodaTags) throws JSONException {
        if (mmpConfig == null || targetUiConfig == null || TextUtils.isEmpty(mmpTag) || yodaTags == null || yodaTags.length == 0) {
            return;
        }
        JsonElement value = mmpConfig.get(mmpTag);
        if (value == null) {
            return;
        }
        if (!value.isJsonPrimitive()) {
            LogUtil.logError("Support jsonPrimitive type only!");
            return;
        }
        JsonPrimitive primitive = null;
        Object tgtValue = null;
        try {
            primitive = value.getAsJsonPrimitive();
        } catch (IllegalStateException e) {
            LogUtil.logError("Failed to covert to jsonPrimitive : " + LogUtil.stackTraceOf(e));
        }
        if (primitive == null) {
            return;
        }
        if (primitive.isString()) {
            tgtValue = primitive.getAsString();
        } else if (primitive.isBoolean()) {
            tgtValue = primitive.getAsBoolean();
        } else if (primitive.isNumber()) {
            tgtValue = primitive.getAsNumber();
        }
        if (tgtValue == null) {
            return;
        }
        for (String yodaTag : yodaTags) {
            if (!TextUtils.isEmpty(yodaTag)) {
                targetUiConfig.put(yodaTag, tgtValue);
            }
        }
    }

    private void applyUiConfig(YodaConfirm helper, YodaParam param) {
        if (param == null || param._mt == null) {
            return;
        }
        // Past the guard above _mt is non-null, so buildUiConfig always returns an object here and
        // the builder is always registered. The styleId check only decides whether setStyleRes is
        // called.
        JSONObject uiConfig = buildUiConfig(param);
        int styleId = getThemeStyleId(param);
        if (styleId != 0 || uiConfig != null) {
            YodaUiConfigBuilder uiConfigBuilder = YodaUiConfigBuilder.create();
            if (styleId != 0) {
                uiConfigBuilder.setStyleRes(styleId);
            }
            if (uiConfig != null) {
                uiConfigBuilder.setExtras(uiConfig);
                // optString yields "" for a missing key, so the navigation title is set only when
                // authPageConfig supplied a non-empty one.
                String tgtNaviTitle = uiConfig.optString("naviBarTitle");
                if (!TextUtils.isEmpty(tgtNaviTitle)) {
                    uiConfigBuilder.setTitle(tgtNaviTitle);
                }
                // faceShadeMode is read from the top level of _mt, not from authPageConfig or
                // themeConfig.
                int maskShadeMode = parseFaceShadeMode(param._mt);
                if (maskShadeMode != -1) {
                    uiConfigBuilder.setFaceMaskMode(maskShadeMode);
                }
                helper.registerBusinessUIConfig(uiConfigBuilder);
            }
        }
    }

    /**
     * The network environment is configured before the helper is created, and UI config is applied
     * before startConfirm. Any exception along the way, including a failed cast of the activity to
     * FragmentActivity, is reported through failWithMessage with an empty message and internal
     * error 20004.
     */
    private void startVerify(@NonNull final YodaParam param, final MsiApiContext context) {
        configureNetEnv(param);
        try {
            YodaConfirm yodaConfirm = YodaConfirm.getInstance((FragmentActivity) context.getActivity(), new YodaResponseListener() {
                @Override
                public void onCancel(String requestCode) {
                    // A user cancel is reported as code 101 with invalid-param error 10001, not as
                    // a success.
                    context.fail(101, "用户取消验证", ApiError.invalidParam(10001));
                }

                @Override
                public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                    // The request code and the business error code and message are carried back in
                    // the response body alongside status 500 and internal error 20002.
                    YodaResponse yodaResponse = new YodaResponse();
                    yodaResponse.requestCode = requestCode;
                    yodaResponse.businessErrorCode = error.code;
                    yodaResponse.businessErrorMsg = error.message;
                    context.failWithResponse(500, error.message, yodaResponse, ApiError.internalError(20002));
                }

                @Override
                public void onYodaResponse(String requestCode, String responseCode) {
                    // On success the caller receives both the request code and the response code
                    // produced by verification.
                    YodaResponse yodaResponse = new YodaResponse();
                    yodaResponse.requestCode = requestCode;
                    yodaResponse.responseCode = responseCode;
                    context.onSuccess(yodaResponse);
                }
            });
            applyUiConfig(yodaConfirm, param);
            yodaConfirm.startConfirm(param.requestCode);
        } catch (Exception e) {
            context.failWithMessage("", ApiError.internalError(20004));
        }
    }

    /**
     * getNetEnv reads param.env each time it is called, not once at registration. Outside debug
     * mode it always returns 1. In debug mode PPE and Beta give 4, Stage 2, Dev 3, Test 5, and any
     * other name gives 1; matching is case-sensitive, so "beta" also gives 1.
     */
    private void configureNetEnv(final YodaParam param) {
        ServiceLocator2.getInstance().setNetEnvironment(new NetEnvironment() {
            @Override
            public int getNetEnv() {
                if (AppContextHolder2.isDebugMode()) {
                    switch (param.env) {
                        case "PPE":
                        case "Beta":
                            return 4;
                        case "Stage":
                            return 2;
                        case "Dev":
                            return 3;
                        case "Test":
                            return 5;
                        default:
                            return 1;
                    }
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Both API names call startVerify with the same request and response types, so the two behave
     * identically.
     */
    @MsiApiMethod(name = "startFacialRecognitionVerify", request = YodaParam.class, response = YodaResponse.class, version = "1.1.0")
    public void startFacialRecognitionVerify(final YodaParam param, final MsiApiContext context) {
        startVerify(param, context);
    }

    @MsiApiMethod(name = "yodaVerify", request = YodaParam.class, response = YodaResponse.class, version = "1.1.0")
    public void yodaVerify(final YodaParam param, final MsiApiContext context) {
        startVerify(param, context);
    }
}
