package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Helpers of the scan pages.
 */
public final class ScanUtils {

    private ScanUtils() {
    }

    /** The value of the query parameter in the url; null when the url is empty, opaque or has none. */
    public static String getQueryParameter(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() ? uri.getQueryParameter(name) : null;
    }
}
