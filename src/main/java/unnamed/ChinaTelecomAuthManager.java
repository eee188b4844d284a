/*
 * Adapts the CtAuth pre-login call to this app's ApiService callbacks. Both request methods call
 * requestPreLogin with the stored CtSetting and differ only in the listener: one fills a
 * UmcPhoneInfo for a ResultCallback21, the other a UmcLoginInfo for a ResultCallback14. appId and
 * unionId are not used. When ctAuth is null no request is made, so the callback never fires. Each
 * listener parses the raw JSON string and maps its result code and data fields onto the callback.
 */
package unnamed;

import android.util.Log;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import org.json.JSONObject;

public class ChinaTelecomAuthManager implements ApiService {

    private CtAuth ctAuth;
    private CtSetting ctSetting;

    public ChinaTelecomAuthManager(CtAuth ctAuth, CtSetting ctSetting) {
        this.ctAuth = ctAuth;
        this.ctSetting = ctSetting;
    }

    @Override
    public void requestLogin(String appId, String unionId, ResultCallback21 callback) {
        if (ctAuth != null) {
            ctAuth.requestPreLogin(ctSetting, new PreLoginResultListener(callback));
        }
    }

    @Override
    public void requestToken(String appId, String unionId, ResultCallback14 callback) {
        if (ctAuth != null) {
            ctAuth.requestPreLogin(ctSetting, new LoginResultListener(callback));
        }
    }

    private static class PreLoginResultListener implements ResultListener {

        private ResultCallback21 callback;

        /**
         * Set in the constructor, which runs just before requestPreLogin is called, so the logged
         * time spans the whole SDK round trip.
         */
        private long startTime;

        public PreLoginResultListener(ResultCallback21 callback) {
            this.callback = callback;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void onResult(String response) {
            // The elapsed time is logged even when there is no callback to receive the result.
            Log.d("ChinateleManager", "preLogin consume time:" + (System.currentTimeMillis() - startTime));
            if (callback == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                // A missing result key reads as 0 and counts as success. A nonzero code fails with
                // msg or the default text.
                int resultCode = json.optInt("result");
                String errorMessage = json.optString("msg", "未知错误");
                if (resultCode != 0) {
                    callback.onFail(resultCode, errorMessage);
                    return;
                }
                JSONObject data = json.optJSONObject("data");
                // A success code without a data object still fails, and it passes code 0 to
                // onFail.
                if (data == null) {
                    callback.onFail(resultCode, errorMessage);
                    return;
                }
                // The number goes to securityPhone, accessCode to phoneNumber, expiredTime
                // (default -1) to status and gwAuth to sessionId.
                String maskInfo = data.optString("number", "未知错误");
                String accessCode = data.optString("accessCode", "");
                int expireTime = data.optInt("expiredTime", -1);
                String sessionId = data.optString("gwAuth", "");
                UmcPhoneInfo umcPhoneInfo = new UmcPhoneInfo();
                umcPhoneInfo.securityPhone = maskInfo;
                umcPhoneInfo.phoneNumber = accessCode;
                umcPhoneInfo.status = expireTime;
                umcPhoneInfo.sessionId = sessionId;
                callback.onResult(umcPhoneInfo);
            } catch (Throwable e) {
                callback.onFail(-1000, "缺失的返回数据");
                e.printStackTrace();
            }

        }

    }

    private static class LoginResultListener implements ResultListener {

        private ResultCallback14 callback;

        private long startTime;

        public LoginResultListener(ResultCallback14 callback) {
            this.callback = callback;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void onResult(String response) {
            Log.d("ChinateleManager", "login consume time:" + (System.currentTimeMillis() - startTime));
            if (callback == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                int resultCode = json.optInt("result");
                String errorMessage = json.optString("msg", "未知错误");
                if (resultCode != 0) {
                    callback.onFail(resultCode, errorMessage);
                    return;
                }
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    callback.onFail(resultCode, errorMessage);
                    return;
                }
                // accessCode becomes accessToken and gwAuth becomes uniqueId, and each is empty
                // when absent.
                String accessCode = data.optString("accessCode", "");
                String sessionId = data.optString("gwAuth", "");
                UmcLoginInfo umcLoginInfo = new UmcLoginInfo();
                umcLoginInfo.accessToken = accessCode;
                umcLoginInfo.uniqueId = sessionId;
                callback.onSuccess(umcLoginInfo);
            } catch (Throwable e) {
                callback.onFail(-1000, "缺失的返回数据");
                e.printStackTrace();
            }
        }
    }

}
