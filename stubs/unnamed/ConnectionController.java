// Stand-in for the network library's long-connection probe (its TCP ping engine is not in this
// build): each probe reads the platform's active network and reports OFFLINE when there is none.
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;
import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;

import java.util.concurrent.TimeUnit;

/**
 * The long-connection probe: started once, restarted after quality events and told of
 * consecutive request failures.
 */
public class ConnectionController {
    private final ResultListener9 listener;

    public ConnectionController(int slowThreshold, double interval, double intervalForWeak, ResultListener9 listener) {
        this.listener = listener;
    }

    public void start() {
        probe();
    }

    public void restartAfter(long delayMillis) {
        SharkNetQualityExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                probe();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void onConsecutiveFailure(int code) {
        probe();
    }

    private void probe() {
        if (!NetMonitorUtils.isNetworkAvailable()) {
            listener.onResult(new QualityEvent(4, NetMonitorStatus.OFFLINE));
        }
    }
}
