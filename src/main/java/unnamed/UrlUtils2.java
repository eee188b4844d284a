/*
 * Appends a query string to a URL, joining with & if a ? is already present.
 */
package unnamed;

import android.text.TextUtils;

public final class UrlUtils2 {

    public static String appendParams(String url, String params) {
        // A null or empty url is returned unchanged, so params are dropped.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains("?")) {
            return url + "&" + params;
        }
        return url + "?" + params;
    }
}
