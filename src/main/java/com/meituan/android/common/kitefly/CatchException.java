package com.meituan.android.common.kitefly;

import com.meituan.android.common.babel.Babel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports caught exceptions, or a map of failure details, under a name: at most maxCount reports in
 * each window of intervalMillis; further reports in the same window are dropped. Each report goes
 * to Babel with the tag "catch-exception" (this build's choice) and the name in its options.
 */
public class CatchException {
    private final String name;
    private final int maxCount;
    private final long intervalMillis;
    private long windowStart;
    private int count;

    public CatchException(String name, int maxCount, long intervalMillis) {
        this.name = name;
        this.maxCount = maxCount;
        this.intervalMillis = intervalMillis;
    }

    /**
     * Reports the throwable's stack trace, unless this window's reports are used up.
     */
    public void reportException(Throwable throwable) {
        if (throwable == null || !take()) {
            return;
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        Map<String, Object> optional = new HashMap<String, Object>();
        optional.put("stacktrace", writer.toString());
        send(optional);
    }

    /**
     * Reports the given details, unless this window's reports are used up.
     */
    public void reportException(Map<String, ?> details) {
        if (!take()) {
            return;
        }
        Map<String, Object> optional = new HashMap<String, Object>();
        if (details != null) {
            optional.putAll(details);
        }
        send(optional);
    }

    private synchronized boolean take() {
        long now = System.currentTimeMillis();
        if (now - windowStart >= intervalMillis) {
            windowStart = now;
            count = 0;
        }
        if (count >= maxCount) {
            return false;
        }
        count++;
        return true;
    }

    private void send(Map<String, Object> optional) {
        optional.put("name", name);
        Babel.logRT(new Log.Builder("")
                .tag("catch-exception")
                .optional(optional)
                .build());
    }
}
