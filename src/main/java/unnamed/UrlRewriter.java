package unnamed;

import android.text.TextUtils;

/**
 * Brings a url that a page or a link hands over into the form the web container opens: surrounding
 * blanks are dropped and a scheme-relative url ("//host/path") gets https.
 */
public final class UrlRewriter {

    public static final UrlRewriter instance = new UrlRewriter();

    private UrlRewriter() {
    }

    /**
     * Returns url rewritten as described above; null and empty urls come back unchanged.
     */
    public String rewrite(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url.trim();
        if (result.startsWith("//")) {
            result = "https:" + result;
        }
        return result;
    }
}
