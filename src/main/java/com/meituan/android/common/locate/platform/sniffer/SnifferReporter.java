package com.meituan.android.common.locate.platform.sniffer;

import com.meituan.android.common.sniffer.Sniffer;

/**
 * Sends the location SDK's anomaly events to the sniffer monitor under the SDK's business name.
 */
public final class SnifferReporter {
    /** Business name under which the location SDK's events are smelled. */
    private static final String BUSINESS = "new_locate_sdk";

    private SnifferReporter() {
    }

    /**
     * Reports one event; a null event is ignored.
     */
    public static void report(SnifferEvent event) {
        if (event == null) {
            return;
        }
        Sniffer.smell(BUSINESS, event.module, event.type, event.describe, event.log);
    }

    /**
     * One anomaly: the module it came from, its type, a short description and the detail log.
     */
    public static class SnifferEvent {
        final String module;
        final String type;
        final String describe;
        final String log;

        public SnifferEvent(String module, String type, String describe, String log) {
            this.module = module;
            this.type = type;
            this.describe = describe;
            this.log = log;
        }
    }
}
