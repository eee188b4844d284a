package com.meituan.mmp.lib.config;

import android.text.TextUtils;

/**
 * The configuration of one mini-program (its pages and settings).
 */
public class AppConfig {

    /**
     * Brings a page path to the form pages are keyed by: without the query, without leading
     * slashes and without the ".html" suffix; e.g. "/pages/index/index.html?id=1" gives
     * "pages/index/index". Null or empty is returned as it is. (The exact form is this build's
     * choice; the tree states it nowhere.)
     */
    public static String normalizePagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String result = path.trim();
        int query = result.indexOf('?');
        if (query >= 0) {
            result = result.substring(0, query);
        }
        int start = 0;
        while (start < result.length() && result.charAt(start) == '/') {
            start++;
        }
        result = result.substring(start);
        if (result.endsWith(".html")) {
            result = result.substring(0, result.length() - ".html".length());
        }
        return result;
    }
}
