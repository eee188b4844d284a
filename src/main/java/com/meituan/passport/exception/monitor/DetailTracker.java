package com.meituan.passport.exception.monitor;

import com.meituan.passport.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects detail values of the current log-in flow (for example whether a dynamic log-in was a
 * sign-up) and sends them along with each error it reports through ExceptionReporter.
 */
public class DetailTracker {
    private static final DetailTracker INSTANCE = new DetailTracker();

    private final Map<String, Object> details = new HashMap<>();

    private DetailTracker() {
    }

    public static DetailTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the value under the key; a later value for the same key replaces it.
     */
    public synchronized void putDetail(String key, Object value) {
        details.put(key, value);
    }

    /**
     * Reports a failed API call with its code, type and message. A null exception is ignored.
     */
    public void report(ApiException exception) {
        if (exception == null) {
            return;
        }
        Map<String, Object> extra = snapshot();
        extra.put("code", exception.code);
        extra.put("type", exception.type);
        ExceptionReporter.report("biz_passport", "detail", "api_error", exception.getMessage(), extra);
    }

    /**
     * Records an API error met during verification; reported the same way as report.
     */
    public void recordError(ApiException exception) {
        report(exception);
    }

    /**
     * Reports a failure of the given kind with its description and detail text.
     */
    public void report(String type, String description, String detail) {
        Map<String, Object> extra = snapshot();
        extra.put("detail", detail);
        ExceptionReporter.report("biz_passport", "detail", type, description, extra);
    }

    private synchronized Map<String, Object> snapshot() {
        return new HashMap<>(details);
    }
}
