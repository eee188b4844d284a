/*
 * Runs a single-sign-on login as soon as the fragment is created and hands the resulting SSO id to
 * a registered callback. onCreate builds an SsoLoginClient from the shared required params and the
 * current environment, then starts the login with request code 10000. The outcome comes back
 * through onActivityResult, which parses the "login_result" extra as JSON, reports success or
 * failure, and dismisses the fragment.
 */
package com.meituan.epassport.base.sso;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.epassport.base.ParamsManager;
import com.meituan.epassport.base.SimpleDialogFragment;
import com.meituan.epassport.base.network.EPassportEnv;
import com.meituan.ssologin.HostType;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoadingIndicator;
import unnamed.RequiredParams;
import unnamed.SsoInitializer;
import unnamed.SsoLoginClient;
import unnamed.SsoResultCallback;

public class SSOFragment extends SimpleDialogFragment {
    /**
     * Built in initClient; startSsoLogin relies on it being set first.
     */
    private SsoLoginClient ssoClient;
    /**
     * Stays null unless setResultCallback is called; in that case results are dropped, but the
     * fragment still closes.
     */
    private SsoResultCallback resultCallback;

    private void initClient() {
        SsoInitializer.setLoginMode(1);
        final RequiredParams requiredParams = ParamsManager.INSTANCE.getRequiredParams();
        // env type 4 is production
        ssoClient = new SsoLoginClient.Builder().setDebug(false).setAppKey(requiredParams.getAppKey())
            .setSource("fe.epassport")
            .setClientId(requiredParams.getClientId())
            .setHostType(EPassportEnv.INSTANCE.getEnvType() == 4 ? HostType.PROD : HostType.TEST)
            .build(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int res, Intent data) {
        LoadingIndicator.show();
        // -1 is Activity.RESULT_OK, and 10000 matches the code passed in startSsoLogin. Any other
        // result skips the callback entirely, so neither success nor failure is reported.
        if (requestCode == 10000 && res == -1) {
            boolean success = false;
            String ssoId = "";
            // A malformed JSON string or a missing "ssoid" key throws JSONException, which leaves
            // success false so onFailure is reported.
            try {
                final String result = data.getStringExtra("login_result");
                final JSONObject resultObj = new JSONObject(result);
                ssoId = resultObj.getString("ssoid");
                success = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (resultCallback != null) {
                if (success) {
                    resultCallback.onSuccess(ssoId);
                } else {
                    resultCallback.onFailure();
                }
            }
        }
        // Runs for every result, matched or not, so the fragment closes after one round trip.
        this.dismissAllowingStateLoss();
        LoadingIndicator.hide();
    }

    @Override
    public void onDataLoaded(Object data) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client must exist before startSsoLogin uses it.
        initClient();
        startSsoLogin();
    }

    private void startSsoLogin() {
        ssoClient.startLogin(getActivity(), null, null, 10000);
    }

    public void setResultCallback(SsoResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }
}
