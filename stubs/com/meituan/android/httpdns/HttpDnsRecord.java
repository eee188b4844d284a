// Stand-in for the vendor HTTP DNS SDK (not served here, names as the callers use them): the record of the
// last resolution. getCurrent() gives the current record, getEventData() its event data for metrics.
package com.meituan.android.httpdns;

import java.util.HashMap;
import java.util.Map;

public class HttpDnsRecord {

    private static volatile HttpDnsRecord current;

    private final Map<String, Object> event = new HashMap<>();

    public static HttpDnsRecord getCurrent() {
        return current;
    }

    static void record(String host, String source, Object addresses) {
        HttpDnsRecord record = new HttpDnsRecord();
        record.event.put("host", host);
        record.event.put("source", source);
        record.event.put("addresses", String.valueOf(addresses));
        current = record;
    }

    public Map<String, Object> getEventData() {
        return event;
    }
}
