// Stand-in for the in-house analysis-monitor client (com.sankuai.ng.business.monitor.analysis, not
// served here): hands out report channels by name; no monitor server is reached.
package com.sankuai.ng.business.monitor.analysis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalysisClient {

    private static final AnalysisClient INSTANCE = new AnalysisClient();
    private final Map<String, AnalysisChannel> channels = new ConcurrentHashMap<>();

    private AnalysisClient() {
    }

    public static AnalysisClient getInstance() {
        return INSTANCE;
    }

    /**
     * The channel of the given name, made on first use.
     */
    public AnalysisChannel getChannel(String name) {
        return channels.computeIfAbsent(name, AnalysisChannel::new);
    }

    /**
     * The channel named "default".
     */
    public AnalysisChannel getDefaultChannel() {
        return getChannel("default");
    }
}
