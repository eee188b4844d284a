package unnamed;

import com.meituan.metrics.traffic.TrafficRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide entry for traffic reported outside the network stack; hands each record to the
 * registered listeners.
 */
public class TrafficMonitor {
    private static final TrafficMonitor INSTANCE = new TrafficMonitor();
    private final List<TrafficRecordListener> listeners = new CopyOnWriteArrayList<>();

    public static TrafficMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a listener that receives every reported record.
     */
    public void addListener(TrafficRecordListener listener) {
        listeners.add(listener);
    }

    /**
     * Passes the record to each listener; a null record is ignored.
     */
    public void report(TrafficRecord record) {
        if (record == null) {
            return;
        }
        for (TrafficRecordListener listener : listeners) {
            listener.onTrafficRecord(record);
        }
    }
}
