package com.meituan.msc.trace.interfaces;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one trace switch per tag; a trace is off until it is enabled.
 */
public class TraceFactory {

    private static final TraceFactory INSTANCE = new TraceFactory();

    private final Map<String, Trace> traces = new HashMap<>();

    public static TraceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the trace of tag, made on first request.
     */
    public synchronized Trace getTrace(String tag) {
        Trace trace = traces.get(tag);
        if (trace == null) {
            trace = new Trace(tag);
            traces.put(tag, trace);
        }
        return trace;
    }

    /**
     * The trace of one tag. (The class name is this build's choice; callers only use the object.)
     */
    public static class Trace {
        private final String tag;
        private volatile boolean enabled;

        Trace(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
