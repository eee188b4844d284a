package unnamed;

import java.util.Map;

/**
 * Reports the errors of the authorization log-in (carrier one-tap and partner sign-in) to
 * Sniffer under the passport module, on the pattern of the other passport trackers. The event
 * names are stated nowhere in the tree: "authorization_login" and its category are this build's
 * choice.
 */
public final class SceneErrorTracker {

    private SceneErrorTracker() {
    }

    /**
     * An account-locked (risk control) rejection.
     */
    public static void report(Map<String, Object> params) {
        SnifferReporter.reportError("biz_passport", "authorization_login", "authorization_login_risk_rejection", "风控拒绝", params);
    }
}
