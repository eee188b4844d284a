/*
 * Extends the traffic totals with a per-key tally, where each key holds the sent plus received
 * bytes of every transfer recorded under it.
 */
package com.meituan.metrics.traffic.trace;

import android.support.annotation.NonNull;

import java.util.HashMap;

class KeyedTrafficCounter extends TrafficCounter {
    HashMap<String, Long> bytesByKey;

    KeyedTrafficCounter(long bytesSent, long bytesReceived, boolean flagged, @NonNull String key) {
        super(bytesSent, bytesReceived, flagged);
        bytesByKey = new HashMap<>();
        // The first key's tally starts with the same bytes that the superclass constructor has
        // just counted.
        bytesByKey.put(key, bytesSent + bytesReceived);
    }

    void addForKey(long bytesSent, long bytesReceived, boolean flag, @NonNull String key) {
        addTraffic(bytesSent, bytesReceived, flag);
        // A new key starts at this call's bytes, and an existing key adds them. For example, 100
        // stored plus 30 sent and 20 received gives 150.
        if (bytesByKey.containsKey(key)){
            long bytes = bytesByKey.get(key);
            bytesByKey.put(key, bytes + bytesSent + bytesReceived);
        } else {
            bytesByKey.put(key, bytesSent + bytesReceived);
        }
    }
}
