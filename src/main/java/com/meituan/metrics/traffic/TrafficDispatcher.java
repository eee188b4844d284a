package com.meituan.metrics.traffic;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each traffic record to the traces registered with it. A trace registers itself when it is
 * made active and unregisters when it is made inactive.
 */
public class TrafficDispatcher {
    private static final TrafficDispatcher INSTANCE = new TrafficDispatcher();

    private final CopyOnWriteArrayList<TrafficTrace> traces = new CopyOnWriteArrayList<>();

    public static TrafficDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(TrafficTrace trace) {
        if (trace != null) {
            traces.addIfAbsent(trace);
        }
    }

    public void unregister(TrafficTrace trace) {
        traces.remove(trace);
    }

    /** Passes the record to every registered trace; a null record is ignored. */
    public void dispatch(TrafficRecord record, int bizType) {
        if (record == null) {
            return;
        }
        for (TrafficTrace trace : traces) {
            trace.onTrafficRecord(record, bizType);
        }
    }
}
