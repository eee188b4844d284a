/*
 * As soon as it is created, this fragment configures the SSO SDK and launches its login flow, then
 * turns the activity result into a callback. The SDK is built from ConfigManager's app key and
 * version with auto-login turned off. Its environment is chosen from a server config value.
 * onActivityResult reads the ssoid out of the returned JSON and reports success. A non-OK result
 * or unparseable data is reported as a cancel, and in both cases the fragment then calls
 * removeSelf.
 */
package com.meituan.epassport.base.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.epassport.base.CallbackFragment;
import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.base.ConfigSource;
import com.meituan.epassport.base.network.ServerConfig;
import com.meituan.ssologin.Environment2;
import com.meituan.ssologin.SsoSdk;
import com.meituan.ssologin.config.LoginConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class SsoLoginFragment extends CallbackFragment {

    /**
     * Passed to the SDK login call and checked again in onActivityResult; a result carrying any
     * other code reaches no callback.
     */
    private static final int REQUEST_CODE = 10000;
    private SsoSdk ssoLogin;
    private SsoLoginCallback callback2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before startSsoLogin, which uses the ssoLogin instance built here.
        initSsoLogin();
        startSsoLogin();
    }

    public void setCallback(SsoLoginCallback callback) {
        this.callback2 = callback;
    }

    private void initSsoLogin() {
        LoginConfig.init(1);
        // The app key from this config becomes the redirect URL, and the app version becomes the
        // host app id.
        ConfigSource ssoConfig = ConfigManager.INSTANCE.getConfig();
        // server setting 4 selects the production environment
        ssoLogin = new SsoSdk.SsoSdkBuilder()
                .setAllowAutoLogin(false)
                .setRedirectUrl(ssoConfig.getAppKey())
                .setClientId("fe.epassport")
                .setHostAppId2(ssoConfig.getAppVersion())
                .setEnvironment(ServerConfig.INSTANCE.getRetryCount() != 4 ? Environment2.TEST : Environment2.PROD)
                .build(getContext());
    }

    private void startSsoLogin() {
        // REQUEST_CODE is the value onActivityResult checks to recognise this login's result.
        ssoLogin.login(getActivity(), null, null, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrivacyAop.beforeActivityResult();
        // Any other request code skips the callback and only removes the fragment; any other
        // result code is reported as a cancel.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // success stays false when login_result is malformed or lacks an ssoid, so those cases
            // report a cancel instead of a success.
            String ssoId = "";
            boolean success = false;
            try {
                String result = data.getStringExtra("login_result");
                JSONObject jsonObject = new JSONObject(result);
                ssoId = jsonObject.getString("ssoid");
                success = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With no callback set, the result is dropped, but removeSelf still runs below.
            if (callback2 != null) {
                if (success) {
                    callback2.onSsoSuccess(ssoId);
                } else {
                    callback2.onSsoCancelled();
                }
            }
        } else if (requestCode == REQUEST_CODE && callback2 != null) {
            callback2.onSsoCancelled();
        }
        removeSelf();
        PrivacyAop.afterActivityResult();
    }

    @Override
    public void onResult(Object data) {

    }
}
