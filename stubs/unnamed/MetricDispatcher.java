// Stand-in for the monitoring SDK's batch metric dispatcher (its upload server is not in this build):
// events are queued and, on flush or send, turned into the payload and url by the listener; the
// upload itself goes nowhere (the url is written to the log).
package unnamed;

import android.util.Log;

import com.dianping.monitor.metric.MetricSendCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MetricDispatcher {
    private static final String TAG = "MetricDispatcher";

    /** Builds what is sent for a batch of events. */
    public interface Listener {
        String buildPayload(List<MetricsEvent> events);

        String buildUrl(String data, String channel, String urlHost);
    }

    private final Listener listener;
    private final List<MetricsEvent> pending = new ArrayList<>();
    private boolean retryEnabled;
    private boolean cacheEnabled;
    private volatile boolean started;

    public MetricDispatcher(Listener listener, boolean retryEnabled) {
        this.listener = listener;
        this.retryEnabled = retryEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void start() {
        started = true;
    }

    /** Per-mille sampling rate of a metric; -1 keeps every value (no sampling config in this build). */
    public int getIndex(String type) {
        return -1;
    }

    public void register(MetricsEvent event) {
        if (event == null) {
            return;
        }
        synchronized (pending) {
            pending.add(event);
        }
    }

    public void send(MetricsEvent event, MetricSendCallback callback) {
        if (event == null) {
            return;
        }
        upload(Collections.singletonList(event), event.sceneId);
        if (callback != null) {
            callback.onResult(200, null);
        }
    }

    public void flush() {
        List<MetricsEvent> events;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            events = new ArrayList<>(pending);
            pending.clear();
        }
        upload(events, null);
    }

    private void upload(List<MetricsEvent> events, String channel) {
        String data = listener.buildPayload(events);
        String url = listener.buildUrl(data, channel, null);
        Log.d(TAG, "upload (not sent in this build) started=" + started + " retry=" + retryEnabled
                + " cache=" + cacheEnabled + " " + url);
    }
}
