package unnamed;

import android.app.Activity;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * Where a log-in session goes on: after a log-in, to the store choice; after a change that ends
 * the session, back to the log-in screen.
 */
public class SessionNavigator {

    /**
     * A log-in succeeded and its token is in RuntimeEnv: opens the store choice for its result
     * (request 256, which the log-in screen turns into the main screen).
     */
    public static void startSession(Activity activity, String token) {
        if (activity == null) {
            return;
        }
        if (token != null && !token.isEmpty() && !token.equals(RuntimeEnv.ins().getLoginToken())) {
            RuntimeEnv.ins().setLoginToken(token);
        }
        StoreSelectorLauncher.openStoreSelector(activity);
    }

    /**
     * Ends the session (token and merchant) and opens the log-in screen.
     */
    public static void relogin(Activity activity) {
        RuntimeEnv.ins().logout();
        JumpEntry.gotoLoginActivity(activity);
    }
}
