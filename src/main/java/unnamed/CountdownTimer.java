/*
 * Polls the connection state on a task from ThreadScheduler and reports every run to the listener
 * as a tick carrying the caller's tag. Each run calls cancel() once the service is connected or
 * the run count reaches ten. start and cancel are synchronized and share timerId, where -1 means
 * nothing is scheduled, so calling start while a task exists returns true without scheduling
 * another.
 */
package unnamed;

import com.sankuai.xm.base.service.ServiceManager;

public class CountdownTimer {

    private volatile long timerId;
    private volatile int tickCount;
    private TickListener listener;

    public CountdownTimer(TickListener listener) {
        this.listener = listener;
        timerId = -1;
        tickCount = 0;
    }

    public synchronized boolean start(final int tag) {
        if (timerId != -1) {
            return true;
        }
        timerId = ThreadScheduler.getInstance().schedule(new Task3() {
            @Override
            public void execute() {
                tickCount++;
                boolean isConnect = ServiceManager.getInstance().isConnected();
                // tickCount is 1 on the first run, so hasTimeout first becomes true on the tenth
                // run, and the listener still receives that tick before cancel() is called.
                boolean hasTimeout = (tickCount >= 10) ? true : false;
                listener.onTick(tag, isConnect, hasTimeout);
                if (isConnect || hasTimeout) {
                    cancel();
                }
            }
        }, 500L, true);
        // False only when the scheduler handed back -1 as the id.
        return (timerId == (-1)) ? false : true;
    }

    public synchronized void cancel() {
        if (timerId != -1) {
            ThreadScheduler.getInstance().cancel(timerId);
            timerId = -1;
            tickCount = 0;
        }
    }

    public interface TickListener {

        void onTick(int tag, boolean connected, boolean isTimeout);
    }
}
