// Stand-in for the KNB web container adapter's AbstractJSBPerformer (the adapter is not in this build): the
// app's performer of the container's built-in bridge methods, with the parameter and result types those
// methods use. The app registers one with KNBWebManager.setJSBPerformer; PerformerJsHandler hands it each
// call of a method named in METHODS.
package com.dianping.titansadapter;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsBridgeResult;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.BaseResult2;
import unnamed.JsonParam;
import unnamed.PaymentParams;
import unnamed.ShareResult;

/**
 * Performer of the built-in bridge methods.
 */
public abstract class AbstractJSBPerformer {

    /** The built-in bridge methods, by the name the page calls them. */
    public static final Set<String> METHODS = new HashSet<>(Arrays.asList("bind", "getUserInfo", "login",
            "logout", "uploadPhoto", "getCityInfo", "getLocation", "pay", "getFingerprint", "share", "shareImage"));

    public abstract void bind(BindParams params, IJSHandlerDelegate<Object> delegate);

    public abstract void getUserInfo(IJSHandlerDelegate<UserInfo> delegate);

    public abstract void login(IJSHandlerDelegate<BaseResult2> delegate);

    public abstract void logout(IJSHandlerDelegate<BaseResult2> delegate);

    public abstract void uploadPhoto(UploadPhotoParams params, IJSHandlerDelegate<Object> delegate);

    public abstract void getCityInfo(IJSHandlerDelegate<CityInfo> delegate);

    public abstract void getLocation(JSONObject params, IJSHandlerDelegate<JsBridgeResult> delegate);

    public abstract void pay(PaymentParams params, IJSHandlerDelegate<Object> delegate);

    public abstract void getFingerprint(FingerprintParams params, IJSHandlerDelegate<Object> delegate);

    public abstract void share(ShareParams params, IJSHandlerDelegate<ShareResult> delegate);

    public abstract void shareImage(JSONObject params, IJSHandlerDelegate<ShareResult> delegate);

    /** The parameters of bind; the performer reads none. */
    public static class BindParams implements JsonParam {
        @Override
        public void initParamWithJSON(JSONObject jsonObject) {
        }
    }

    /** The parameters of uploadPhoto; the performer reads none. */
    public static class UploadPhotoParams implements JsonParam {
        @Override
        public void initParamWithJSON(JSONObject jsonObject) {
        }
    }

    /** The parameters of getFingerprint; the performer reads none. */
    public static class FingerprintParams implements JsonParam {
        @Override
        public void initParamWithJSON(JSONObject jsonObject) {
        }
    }

    /** The parameters of share: what is shared, the channel flags and the panel's settings (JSON text). */
    public static class ShareParams implements JsonParam {
        public String title;
        public String content;
        public String imageUrl;
        public String url;
        public String qrCodeUrl;
        public String miniProgramPath;
        public String panel;
        public int channel;

        @Override
        public void initParamWithJSON(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
            imageUrl = jsonObject.optString("imageUrl");
            url = jsonObject.optString("url");
            qrCodeUrl = jsonObject.optString("qrCodeUrl");
            miniProgramPath = jsonObject.optString("miniProgramPath");
            panel = jsonObject.optString("panel");
            channel = jsonObject.optInt("channel");
        }
    }

    /** The answer of getUserInfo. */
    public static class UserInfo {
        public String userId;
        public String loginToken;
        public String deviceUuid;
    }

    /** The answer of getCityInfo: the chosen and the located city. */
    public static class CityInfo {
        public String source;
        public String cityId;
        public String cityName;
        public String locCityId;
        public String locCityName;
        public String cityCode;
        public String locCityCode;
        public boolean cityIdValid;
        public boolean cityNameValid;
    }
}
