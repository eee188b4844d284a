package com.sankuai.android.share.common.util;

import android.text.TextUtils;

/**
 * Image helpers of the share module.
 */
public class ShareImageUtils {

    /**
     * The image address in a form Picasso can load: null for an empty one (Picasso refuses an empty
     * path), "https:" put in front of a scheme-relative "//host/..." address (this build's choice of
     * scheme), any other address as it is.
     */
    public static String normalizePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("//")) {
            return "https:" + path;
        }
        return path;
    }
}
