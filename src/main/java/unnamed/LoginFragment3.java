/*
 * Headless fragment that runs an SSO login as soon as it is created and reports the result through
 * an SsoLoginCallback. onCreate sets the login mode, builds a LoginClient from the cached app
 * identity and starts login with request code 10000. onActivityResult turns the returned JSON into
 * onSsoSuccess with its ssoid, or into onSsoCancelled, then dismisses the fragment.
 * setLoginCallback must be called before the result arrives, or the outcome is dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;
import com.meituan.epassport.base.CallbackFragment;
import com.meituan.epassport.base.network.ServerConfig;
import com.meituan.epassport.base.sso.SsoLoginCallback;

public class LoginFragment3 extends CallbackFragment {
    private LoginClient loginClient;
    private SsoLoginCallback loginCallback;


    /**
     * Intentionally empty; results reach the caller only through loginCallback.
     */
    @Override
    public void onResult(Object obj) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartFragmentV4();
        // 10000 is the request code used in startLogin()
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {

            // success turns true only after ssoid has been read, so a JSON parse error or a
            // missing "ssoid" key is reported as a cancel.
            boolean success = false;
            String ssoid = "";
            try {
                String loginResult = data.getStringExtra("login_result");
                JSONObject jsonObject = new JSONObject(loginResult);
                ssoid = jsonObject.getString("ssoid");
                success = true;
            } catch (JSONException e) {
                // Only JSONException is caught here; other exceptions from reading the extra
                // propagate out of this method.
                e.printStackTrace();
            }

            if (loginCallback != null) {
                if (success) {
                    loginCallback.onSsoSuccess(ssoid);
                } else {
                    loginCallback.onSsoCancelled();
                }
            }
        } else if (requestCode == 10000 && loginCallback != null) {
            loginCallback.onSsoCancelled();
        }
        // Runs on every path, so the fragment is removed whatever the request code, and allowing
        // state loss lets it run after state has been saved.
        dismissAllowingStateLoss();
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginSdk();
        startLogin();
    }

    /**
     * Login mode 1 is set before the client is built. The environment is TEST unless
     * ServerConfig's getRetryCount() returns 4, in which case it is PROD.
     */
    private void initLoginSdk() {
        LoginModeProvider.setMode(1);
        Identifiable2 app = CacheHolder.INSTANCE.getSource();
        loginClient = new LoginClient.Builder().debug(false).appName(app.getName()).source("fe.epassport").appId(app.getId())
                .environment(ServerConfig.INSTANCE.getRetryCount() != 4 ? Environment2.TEST : Environment2.PROD).build(getContext());
    }

    /**
     * The request code must match the 10000 that onActivityResult checks.
     */
    private void startLogin() {
        loginClient.login(getActivity(), null, null, 10000);
    }

    public void setLoginCallback(SsoLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

}
