// Stand-in for the network library's HTTP ping engine (not in this build): each ping reads the
// platform's active network and reports OFFLINE when there is none; no host is contacted.
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;
import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;

import java.util.concurrent.TimeUnit;

/**
 * The HTTP ping of the short connections: started with the ping host, restarted after quality
 * events and told of failed requests.
 */
public class HttpPingController {
    private final ResultListener9 listener;

    public HttpPingController(int slowThreshold, double interval, double intervalForWeak, ResultListener9 listener) {
        this.listener = listener;
    }

    public void start(String host) {
        ping();
    }

    public void restartAfter(String host, long delayMillis) {
        SharkNetQualityExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                ping();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void onFailure(String ip, int code) {
        ping();
    }

    private void ping() {
        if (!NetMonitorUtils.isNetworkAvailable()) {
            listener.onResult(new ShapeMetrics(4, NetMonitorStatus.OFFLINE));
        }
    }
}
