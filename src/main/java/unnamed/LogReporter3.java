/*
 * Routes logging callbacks to outside libraries: Log records and event maps go to Babel.logRT,
 * tagged events with a priority go to Logan.w, and throwables go to CrashReporter.reportThrowable.
 */
package unnamed;

import com.dianping.networklog.Logan;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.Map;

public class LogReporter3 implements LogListener {
    @Override
    public void onLog(Log log) {
        Babel.logRT(log);
    }

    @Override
    public void onError(Throwable e) {
        // Any failure while reporting is swallowed, so onError never throws back to its caller.
        try {
            CrashReporter.reportThrowable(e, 1, TraceLevel.NONE, false);
        } catch (Throwable ex) {
            // ignored
        }
    }

    @Override
    public void onEvent(String tag, int priority, String[] content) {
        Logan.w(tag, priority, content);
    }

    @Override
    public void onEventMap(String event, Map<String, Object> content) {
        Babel.logRT(event, null, content);
    }
}
