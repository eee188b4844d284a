package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Names of the skeleton cache: a child scope (a part of a page address) as a cache key, and the
 * path part of a page address.
 */
public final class ScopeUtils {

    private ScopeUtils() {
    }

    /**
     * The cache key of a scope: its letters and digits, every other character as '-', so that the
     * key can stand in a file name. An empty or null scope gives "".
     */
    public static String toKey(String scope) {
        if (TextUtils.isEmpty(scope)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(scope.length());
        for (int i = 0; i < scope.length(); i++) {
            char c = scope.charAt(i);
            sb.append((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ? c : '-');
        }
        return sb.toString();
    }

    /**
     * The path of the address, or null when it has none or cannot be read.
     */
    public static String extractPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
