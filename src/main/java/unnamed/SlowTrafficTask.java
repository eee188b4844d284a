package unnamed;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.metricx.helpers.ScheduleRunnableDelegate;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.Executor;

/**
 * Wraps a scheduled Runnable and logs its name with a "slowTrafficTask" tag when one run takes
 * longer than 30 seconds.
 */
public class SlowTrafficTask extends ScheduleRunnableDelegate {
    /**
     * 30 seconds in milliseconds; the comparison is strict, so 30,000 ms is not logged and 30,001
     * ms is.
     */
    private static final long SLOW_THRESHOLD = 30 * 1000;
    private final Executor executor = Jarvis.newSingleThreadExecutor("reportSlowTrafficTask");
    private String taskName;

    public SlowTrafficTask(Runnable runnable, String name) {
        super(runnable);
        this.taskName = name;
    }

    @Override
    public void run() {
        long current = TimeUtil.currentTimeMillis();
        super.run();
        // If the wrapped task throws, the exception leaves before this line and nothing is logged.
        long duration = TimeUtil.currentTimeMillis() - current;
        if(duration>SLOW_THRESHOLD){
            Babel.log(new Log.Builder(taskName).tag("slowTrafficTask").generalChannelStatus(true).value(duration).build());
        }
    }
}
