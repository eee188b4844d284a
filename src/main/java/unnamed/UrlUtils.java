package unnamed;

import android.text.TextUtils;

/**
 * Url 工具类
 */
public class UrlUtils {

    /**
     * Returns the address a request should go to. This build has no host switch (test/staging),
     * so the address is used as given.
     */
    public static String resolve(String url) {
        return url;
    }

    /**
     * Whether the url starts with a scheme such as "http://"; "example.com/favicon.ico" has none.
     */
    public static boolean hasScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int index = url.indexOf("://");
        return index > 0 && url.substring(0, index).matches("[a-zA-Z][a-zA-Z0-9+.-]*");
    }
}
