/*
 * Default CodeLog2 backed by Android's debug log: info calls also go out at debug level, and
 * logClass is ignored everywhere.
 */
package com.dianping.video.log;

import android.util.Log;

public class CodeLogImpl implements CodeLog2 {

    @Override
    public void debug(Class logClass, String logContent) {
        // Calls without a tag use the fixed tag CodeLogImpl.
        Log.d("CodeLogImpl", logContent);
    }

    @Override
    public void debugWithClassTag(final Class logClass, String tag, String logContent) {
        Log.d(tag, logContent);
    }

    @Override
    public void info(Class logClass, String logContent) {
        Log.d("CodeLogImpl", logContent);
    }

    @Override
    public void infoWithTag(final Class logClass, String tag, String logContent) {
        Log.d(tag, logContent);
    }

    @Override
    public void debugWithTag(String tag, String logContent) {
        Log.d(tag, logContent);
    }
}
