package com.meituan.ssologin.utils;

import com.meituan.ssologin.utils.log.SsoLogger;

/**
 * Helpers for the SSO pages and their presenters.
 */
public class ActivityUtils {

    /**
     * Writes one line of the SSO log, tagged with the caller (an object or a tag string).
     */
    public static void log(Object caller, String msg) {
        SsoLogger.instance.log(caller, msg);
    }
}
