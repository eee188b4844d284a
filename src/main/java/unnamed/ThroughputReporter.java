package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the throughput figures of the current network: the speed samples, the per-key counts and
 * the last downstream rate; a network change resets them.
 */
public class ThroughputReporter {
    private static final ThroughputReporter INSTANCE = new ThroughputReporter();

    private final Map<String, Double> counts = new ConcurrentHashMap<>();
    private volatile ResultListener9 listener;
    private volatile double lastSpeed;
    private volatile double downstreamKbps;

    private ThroughputReporter() {
    }

    public static ThroughputReporter getInstance() {
        return INSTANCE;
    }

    public void setListener(ResultListener9 listener) {
        this.listener = listener;
    }

    public void addSpeedSample(double speed) {
        lastSpeed = speed;
    }

    public void addSample(String key, double value) {
        if (key == null) {
            return;
        }
        Double count = counts.get(key);
        counts.put(key, count == null ? value : count + value);
    }

    public void reportDownstreamKbps(double kbps) {
        downstreamKbps = kbps;
    }

    public void reset() {
        counts.clear();
        lastSpeed = 0;
        downstreamKbps = 0;
    }
}
