package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the single sign-on (SSO) library's client (the enterprise sign-in service is not
 * rebuilt): the settings it is built with are not used, and a log-in attempt only tells the user
 * that SSO sign-in is not available; no result is ever delivered.
 */
public class LoginClient {

    private final Context context;

    private LoginClient(Context context) {
        this.context = context;
    }

    /**
     * Starts an SSO log-in for the given request code; here it shows that SSO is not available.
     */
    public void login(Activity activity, String account, String extra, int requestCode) {
        Toast.makeText(activity != null ? activity : context, "SSO sign-in is not available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the client's settings; this stand-in ignores them.
     */
    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder source(String source) {
            return this;
        }

        public Builder appId(int appId) {
            return this;
        }

        public Builder environment(Environment2 environment) {
            return this;
        }

        /**
         * Builds a client bound to the application context.
         */
        public LoginClient build(Context context) {
            return new LoginClient(context.getApplicationContext());
        }
    }
}
