package com.sankuai.android.share.common.util;

import android.content.Context;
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

    /**
     * Converts dp to whole pixels at the context's screen density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
