/*
 * Static entry points that hand work to other components. startSession first passes the activity
 * to FragmentCleaner.cleanActivity and then calls SessionManager2.start. setUserProperties
 * forwards the tag map to RiskDataCollector's generateToken. endSession releases the activity, and
 * release calls SessionReset.reset.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

public class AnalyticsHelper2 {

    public static void startSession(FragmentActivity fragment) {
        FragmentCleaner.cleanActivity(fragment);
        SessionManager2.start();
    }

    public static void setUserProperties(@NonNull HashMap<String, String> tags) {
        RiskDataCollector.getInstance().generateToken(tags);
    }

    public static void endSession(FragmentActivity fragment) {
        FragmentCleaner.releaseActivity(fragment);
    }

    public static void release() {
        SessionReset.reset();
    }
}
