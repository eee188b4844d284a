package unnamed;

import android.content.Context;

import com.meituan.passport.utils.LoginTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the shows and taps of the other-log-in items, per log-in page, through the passport's
 * log-in tracker.
 */
public final class OAuthStatistics {

    private static final OAuthStatistics INSTANCE = new OAuthStatistics();

    private OAuthStatistics() {
    }

    public static OAuthStatistics getInstance() {
        return INSTANCE;
    }

    public void reportItemShow(Context context, String fragmentType, String type) {
        LoginTracker.getInstance().track(context, "oauth_item_show", extras(fragmentType, type));
    }

    public void reportItemClick(Context context, String fragmentType, String type) {
        LoginTracker.getInstance().track(context, "oauth_item_click", extras(fragmentType, type));
    }

    private static Map<String, Object> extras(String fragmentType, String type) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("page", fragmentType);
        extras.put("type", type);
        return extras;
    }
}
