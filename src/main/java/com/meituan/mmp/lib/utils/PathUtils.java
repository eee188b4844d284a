/*
 * Gives a path exactly one leading "/" after trimming. Null or empty becomes "", "a/b" becomes
 * "/a/b", and "///a" becomes "/a".
 */
package com.meituan.mmp.lib.utils;

import android.text.TextUtils;

import java.io.File;

public class PathUtils {
    public static String normalizePath(final String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        final String trimmed = path.trim();
        if (!trimmed.startsWith("/")) {
            return "/" + trimmed;
        }
        int i = 0;
        while (i < trimmed.length() && File.separatorChar == trimmed.charAt(i)) {
            i++;
        }
        return "/" + trimmed.substring(i);
    }
}
