package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Parses the app's links.
 */
public class UriParser {

    /**
     * The link as a Uri, or null when it is empty.
     */
    @Nullable
    public static Uri parse(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url.trim());
    }

    /**
     * True when the page the link opens is an Activity of its own (or the link opens nothing), so
     * the proxy Activity that opened it has nothing left to show; false when the link's page is a
     * Fragment, which the proxy Activity itself hosts.
     */
    public static boolean shouldFinish(@Nullable String url) {
        Uri uri = parse(url);
        if (uri == null) {
            return true;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return true;
        }
        Class target = ActivityRouter.routeOf(uri.getPath());
        return target == null || Activity.class.isAssignableFrom(target);
    }
}
