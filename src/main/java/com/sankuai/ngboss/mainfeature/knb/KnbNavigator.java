package com.sankuai.ngboss.mainfeature.knb;

import android.app.Activity;

import unnamed.WebNavigator2;

/**
 * Opens web pages in the app's web container (BizNativeWebActivity) through WebNavigator2.
 */
public final class KnbNavigator {

    private KnbNavigator() {
    }

    /**
     * Returns the full url of path on the rms host.
     */
    public static String buildUrl(String path) {
        return WebNavigator2.resolveHostUrl(path);
    }

    /**
     * Opens a full url.
     */
    public static void openUrl(Activity activity, String url) {
        WebNavigator2.openPage(activity, url);
    }

    /**
     * Opens a full url, or a path starting with "/" on the biz H5 host.
     */
    public static void open(Activity activity, String url) {
        WebNavigator2.open(activity, url);
    }

    /**
     * Opens path on the biz H5 host.
     */
    public static void openPage(Activity activity, String path) {
        WebNavigator2.openUrl(activity, path);
    }

    /**
     * Opens a full url.
     */
    public static void openWebPage(Activity activity, String url) {
        WebNavigator2.openPage(activity, url);
    }
}
