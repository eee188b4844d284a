package com.sankuai.xm.log;

import android.util.Log;

import java.util.Locale;

/**
 * Module log of the IM SDK: each line goes to the platform log under its module tag.
 */
public final class Logger2 {

    private Logger2() {
    }

    /**
     * Logs an error line of the module, filled from its template and arguments.
     */
    public static void error(String module, String template, Object... args) {
        String message = template;
        if (template != null && args != null && args.length > 0) {
            message = String.format(Locale.getDefault(), template, args);
        }
        Log.e(String.valueOf(module), String.valueOf(message));
    }
}
