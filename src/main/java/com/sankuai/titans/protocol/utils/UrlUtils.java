package com.sankuai.titans.protocol.utils;

/**
 * URL helpers of the web container.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The URL without its query and fragment; null stays null.
     */
    public static String clearQueryAndFragment(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }
}
