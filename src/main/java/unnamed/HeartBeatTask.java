/*
 * Supplies heartbeat timing to TimedValue: a fixed period of 90 and a delay taken from a settable
 * interval in seconds.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class HeartBeatTask extends TimedValue {

    private int heartBeatInterval = 10;

    /**
     * Atomic so that a change made by setPolling on one thread is seen by others; it starts true.
     */
    private AtomicBoolean polling = new AtomicBoolean(true);

    private ScheduledExecutorService scheduler = ThreadPools4.newScheduledExecutor("DeviceSdkHeartBeatTask");

    public void setHeartBeatInterval(int interval) {
        LogUtils4.log("HeartBeatTask", "[setHeartBeatInterval] " + interval);
        heartBeatInterval = interval;
    }

    public void setPolling(boolean polling) {
        LogUtils4.log("HeartBeatTask", "[setPolling] isPolling : " + polling);
        this.polling.set(polling);
    }

    @Override
    public int getHeartBeatPeriod() {
        return 90;
    }

    @Override
    public long getDelay() {
        // Converts seconds to milliseconds, multiplying as int before widening to long, e.g. the
        // default 10 gives 10000.
        return heartBeatInterval * 1000;
    }

    @Override
    public String getTag() {
        return "DeviceSdkHeartBeatTaskTag";
    }


}
