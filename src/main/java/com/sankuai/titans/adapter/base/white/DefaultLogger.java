/*
 * Forwards each ILogger call to android.util.Log at the matching level with the caller's tag;
 * CheckerStrategy returns a new one by default.
 */
package com.sankuai.titans.adapter.base.white;

import android.util.Log;

import java.util.Map;

public class DefaultLogger implements ILogger{

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    @Override
    public void report(String tag, double duration, Map<String, Object> tags) {
        // Report has no level of its own, so it goes out at info level as the duration and the
        // map's string form, joined by one space.
        Log.i(tag, duration + " " + tags);
    }
}
