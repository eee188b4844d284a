// Stand-in for the vendor HTTP DNS SDK (not served here, names as the callers use them): the record of the
// last resolution. a() gives the current record, i() its event data for metrics.
package com.meituan.android.httpdns;

import java.util.HashMap;
import java.util.Map;

public class b {

    private static volatile b current;

    private final Map<String, Object> event = new HashMap<>();

    public static b a() {
        return current;
    }

    static void record(String host, String source, Object addresses) {
        b record = new b();
        record.event.put("host", host);
        record.event.put("source", source);
        record.event.put("addresses", String.valueOf(addresses));
        current = record;
    }

    public Map<String, Object> i() {
        return event;
    }
}
