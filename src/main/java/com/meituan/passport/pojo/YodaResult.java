package com.meituan.passport.pojo;

import java.util.Map;

/**
 * A passport answer that went through a verification (Yoda) step: its data map (request_code,
 * type, action, ticket, ...) and, when the step failed, its error.
 */
public class YodaResult {
    public Map<String, Object> data;
    public YodaError error;

    /** Returns the data entry of the key, or null when there is no data or no such entry. */
    public Object getValue(String key) {
        return data != null ? data.get(key) : null;
    }
}
