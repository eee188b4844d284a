// Stand-in for the IM SDK's server addresses (the IM server is not rebuilt in this build): a path
// is addressed on the IM host, which this build leaves empty, so a built URL is the bare path.
package com.sankuai.xm.im.http;

/**
 * Builds the address of an IM server API from its path.
 */
public final class UrlBuilder {
    /** The IM server's host; empty in this build (its choice: there is no IM server). */
    private static final String HOST = "";

    private UrlBuilder() {
    }

    public static String buildUrl(String path) {
        return HOST + path;
    }
}
