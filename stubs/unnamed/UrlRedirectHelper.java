package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

/**
 * Stand-in for the host app's debug URL redirection (its swim-lane panel is not in this build):
 * the redirect rules are kept in the shared preferences "url_redirect", each entry mapping a URL
 * prefix to the prefix that replaces it. Nothing in this app writes rules, so with none set every
 * URL resolves to itself.
 */
public class UrlRedirectHelper {

    private static final String PREFS = "url_redirect";

    /**
     * Opens the rule store once, so the first request does not wait for it.
     */
    public static void init(Context context) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns url with the longest matching rule's prefix replaced, or url itself when no rule matches.
     */
    public static String resolveUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return url;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String from = null;
        for (Map.Entry<String, ?> rule : prefs.getAll().entrySet()) {
            String key = rule.getKey();
            if (url.startsWith(key) && rule.getValue() instanceof String
                    && (from == null || key.length() > from.length())) {
                from = key;
            }
        }
        return from == null ? url : prefs.getString(from, "") + url.substring(from.length());
    }
}
