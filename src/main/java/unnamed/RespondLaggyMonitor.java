/*
 * Tracks response and event lag per page and reports it through PageLaggyCache. On page start, the
 * previous page's cache is handed off for reporting and a cache is created for the new page. Start
 * callbacks schedule a timeout on the monitor thread's handler. End callbacks cancel that timeout,
 * and if the config gives a positive lag time for the stack key, they record it. If the timeout
 * fires first, the handler removes the cache, records the timeout as lag and reports it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.meituan.metrics.laggy.respond.config.RespondLaggyConfigManager;
import com.meituan.metrics.laggy.respond.config.RespondLaggyRemoteConfig;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

final class RespondLaggyMonitor extends BaseRespondLaggyMonitor {

    // 存储缓存任务的容器, key=pageId
    final ConcurrentHashMap<Integer, PageLaggyCache> pendingCaches = new ConcurrentHashMap<>();
    // 当前页面
    int pendingId = -1;
    final WeakMonitorHandler handler = new WeakMonitorHandler(MonitorThread.getInstance().getLooper(), this);
    final RespondLaggyRemoteConfig config = RespondLaggyConfigManager.getInstance().getConfig();
    /**
     * Read once when the instance is built, so later config changes do not switch this instance on
     * or off.
     */
    private final boolean enabled;
    private static volatile RespondLaggyMonitor instance;

    /**
     * 构造函数
     *
     */
    private RespondLaggyMonitor() {
        this.enabled = config.isEnable();
    }

    public static RespondLaggyMonitor getInstance() {
        if (instance == null) {
            synchronized (RespondLaggyMonitor.class) {
                if (instance == null) {
                    instance = new RespondLaggyMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 记录页面的耗时事件
     *  @param pageId       页面id
     * @param elapsedEvent 耗时事件
     */
    @Override
    public void onElapsedEvent(int pageId, ElapsedEvent elapsedEvent) {
        if (!enabled) {
            return;
        }
        // Events on white-listed pages are ignored. Others create the page's cache if no page
        // start did.
        if (!config.inWhiteList(elapsedEvent.getPageName())) {
            PageLaggyCache pageLaggyCache = getOrCreateCache(pageId, elapsedEvent.getPageName());
            pageLaggyCache.addEvent(elapsedEvent);
        }
    }

    /**
     * 页面进入回调，先上报上一个页面，再开始监控当前页面
     *  @param activity 页面activity
     * @param pageId   页面id
     */
    @Override
    public void onPageStart(Activity activity, int pageId) {
        // 判断是否进行页面响应耗时监控
        String activityName = activity.getClass().getName();
        // The previous page is flushed first, even when the new page is white-listed, so at most
        // one page is pending.
        clearPending();
        if (!enabled) {
            return;
        }
        if (!config.inWhiteList(activityName)) {
            this.pendingId = pageId;
            getOrCreateCache(pageId, activityName);
        }
    }

    @Override
    public void onEventEnd(int pageId, long stackKey) {
        if (!enabled) {
            return;
        }
        // Event timeouts use the code (stackKey & 0x3fffffff) + 3, which is always 3 or more, so
        // it never collides with codes 1 and 2; for example, stackKey 5 gives 8. The end call
        // removes exactly the message its start scheduled.
        handler.removeMessages((int) (stackKey & 0x3fffffff) + 3);
        long laggyTime = config.getReportLaggyTimeByStartTime(stackKey);
        if (laggyTime > 0) {
            PageLaggyCache pageLaggyCache = pendingCaches.get(pageId);
            if (pageLaggyCache != null) {
                pageLaggyCache.onEventLaggy(laggyTime);
            }
        }
    }

    @Override
    public void onEventStart(int pageId, long stackKey) {
        if (!enabled) {
            return;
        }
        PageLaggyCache pageLaggyCache = pendingCaches.get(pageId);
        if (pageLaggyCache == null) {
            return;
        }
        pageLaggyCache.markEventStart();
        Message msg = Message.obtain();
        msg.what = (int) (stackKey & 0x3fffffff) + 3;
        msg.arg1 = pageId;
        // arg2 of 3 tells the handler to call onEventLaggy for this timeout.
        msg.arg2 = 3;
        handler.sendMessageDelayed(msg, config.getTimeout());
    }

    @Override
    public void onRespondEnd(int pageId, long stackKey) {
        if (!enabled) {
            return;
        }
        // All respond timeouts share code 1, so any respond end cancels every pending respond
        // timeout, on all pages.
        handler.removeMessages(1);
        long laggyTime = RespondLaggyMonitor.getInstance().config.getReportLaggyTimeByStartTime(stackKey);
        if (laggyTime > 0) {
            PageLaggyCache pageLaggyCache = RespondLaggyMonitor.getInstance().pendingCaches.get(pageId);
            if (pageLaggyCache != null)
                pageLaggyCache.onRespondLaggy(laggyTime);
        }
    }

    @Override
    public void onRespondStart(int pageId, long stackKey) {
        if (!enabled) {
            return;
        }
        PageLaggyCache pageLaggyCache = RespondLaggyMonitor.getInstance().pendingCaches.get(pageId);
        if (pageLaggyCache == null) {
            return;
        }
        pageLaggyCache.markRespondStart();
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = pageId;
        RespondLaggyMonitor.getInstance().handler.sendMessageDelayed(msg, config.getTimeout());
    }

    @NonNull
    PageLaggyCache getOrCreateCache(int pageId, String pageName) {
        PageLaggyCache pageLaggyCache = pendingCaches.get(pageId);
        if (pageLaggyCache == null) {
            pageLaggyCache = new PageLaggyCache(pageName);
            pendingCaches.put(pageId, pageLaggyCache);
        }
        return pageLaggyCache;
    }

    void clearPending() {
        // pendingId starts at -1 and is reset to -1, so a page id of 0 or below is never flushed
        // here.
        if (pendingId > 0) {
            PageLaggyCache pageLaggyCache = pendingCaches.get(pendingId);
            if (pageLaggyCache != null) {
                pendingCaches.remove(pendingId);
                // 进行上报
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = pageLaggyCache;
                // The finished page's report runs on the handler's thread, not on the caller's.
                handler.sendMessage(msg);
            }
        }
        pendingId = -1;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    static class WeakMonitorHandler extends Handler {

        private final WeakReference<RespondLaggyMonitor> monitor;

        private WeakMonitorHandler(Looper looper, RespondLaggyMonitor monitor) {
            super(looper);
            this.monitor = new WeakReference<>(monitor);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 2 carries the cache in obj and reports it with false; it does not need the
            // monitor, so it still runs after the weak reference is cleared.
            if (msg.what == 2) {
                if ((msg.obj) instanceof PageLaggyCache) {
                    ((PageLaggyCache) msg.obj).report(false);
                }
                return;
            }
            RespondLaggyMonitor monitorInstance = monitor.get();
            if (monitorInstance == null) {
                return;
            }
            PageLaggyCache pageLaggyCache = monitorInstance.pendingCaches.get(msg.arg1);
            if (pageLaggyCache == null) {
                return;
            }
            // Removing the cache means later start and end calls for this page find nothing and
            // return, and clearPending does not report the page again.
            monitorInstance.pendingCaches.remove(msg.arg1);
            if (msg.what == 1) {
                pageLaggyCache.onRespondLaggy(monitorInstance.config.getTimeout());
            } else {
                if (msg.arg2 == 3) {
                    pageLaggyCache.onEventLaggy(monitorInstance.config.getTimeout());
                } else {
                    pageLaggyCache.onLaggy(monitorInstance.config.getTimeout());
                }
            }
            // Timeout reports pass true, while page-switch reports pass false.
            pageLaggyCache.report(true);
        }
    }
}
