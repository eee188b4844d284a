/*
 * Keeps process-wide static state for location collection. start and stop are synchronized on the
 * class, and start returns early once started. Otherwise start keeps the application context, the
 * requester, a Handler and a LocationCollectorManager, starts the manager and posts a reporter
 * task. stop drops the manager and context but keeps the handler and requester, so a later start
 * reuses them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.meituan.mars.android.collector.provider.b;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LogUtils;

/**
 * location信息收集
 */
public class LocationCollector {

    private static Context appContext;
    private static Handler handler;
    private static LocationCollectorManager collector;
    private static volatile boolean started;
    private static NetworkRequester requester;

    public synchronized static boolean start(Context context, NetworkRequester networkRequester) {
        // 如果已经启动了，先不在启动，防止重复启动
        if (started) {
            return true;
        }

        LogUtils.d("LocationCollector start: " + b.collectver);

        if (appContext == null) {
            appContext = context.getApplicationContext();
        }

        requester = networkRequester;
        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so the first start must run on a
            // thread that has one.
            handler = new Handler();
        }
        if (collector == null) {
            collector = new LocationCollectorManager();
        }
        collector.start();
        reportCollectResult();
        started = true;
        return true;
    }

    public synchronized static void stop() {
        LogUtils.d("in LocationCollector stopCollector");
        if (collector != null) {
            collector.stop();
        }
        collector = null;
        appContext = null;
        started = false;
    }

    public static void reportCollectResult() {
        LogUtils.d("tryReportCollectResult");
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // If stop runs before this posted task, collector is null and no reporter
                    // starts; the single read keeps the check and the call on one instance.
                    LocationCollectorManager current = collector;
                    if (current != null) {
                        current.startCollectorReporter();
                    }
                }
            });
        }
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Context getContext() {
        return appContext;
    }

    public static NetworkRequester getRequester() {
        return requester;
    }

}
