/*
 * Base for lazily started services: getCount runs one-time startup, moving state from idle to
 * started, calling doInit and posting onPostStart to a task runner. getService resolves
 * dependencies through ServiceManager, starts each through getCount, caches started ones by class
 * and returns null when startup reports a nonzero code.
 */
package com.sankuai.xm.base.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Countable2;
import unnamed.GlobalConfig;
import unnamed.LogHub;
import unnamed.ResultCallback4;

public abstract class ServiceBase implements Countable2 {
    public static int STATE_IDLE = 0;
    public static int STATE_STARTED = 1;

    // Services already obtained and initialized, keyed by their class
    private Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();
    private volatile int state = STATE_IDLE;

    protected int doInit() {
        return 0;
    }

    protected void onPostStart() {
    }

    @Override
    public final synchronized int getCount() {
        // State flips before doInit, so a re-entrant or later call returns 0 and skips init, even
        // if the first doInit failed.
        if (state == STATE_IDLE) {
            state = STATE_STARTED;
            if (this instanceof ResultCallback4) {
                ((ResultCallback4) this).onResult(null);
            }
            int ret = doInit();
            // A service that is itself a TaskRunner posts to itself; others look one up.
            TaskRunner executor = this instanceof TaskRunner ? (TaskRunner) this : ServiceManager.find(TaskRunner.class);
            executor.post(new Runnable() {
                @Override
                public void run() {
                    onPostStart();
                }
            });
            return ret;
        }

        return 0;
    }

    @SuppressWarnings("unchecked")
    protected final <T> T getService(Class<T> service) {
        // A cached service is returned without another obtain or startup.
        if (services.containsKey(service)) {
            return service.cast(services.get(service));
        }
        Object obj = null;
        int code = 0;
        try {
            obj = ServiceManager.obtain(service);
            if (obj instanceof Countable2) {
                code = ((Countable2) obj).getCount();
            }
            // The timeout is applied only when startup returned 0.
            if (code == 0 && obj instanceof ServiceBase) {
                ((ServiceBase) obj).setTimeout(GlobalConfig.getInstance().getTimestamp());
            }
        } catch (Exception ex) {
            LogHub.logException(ex);
            if (GlobalConfig.getInstance().isDebug()) {
                throw new RuntimeException(ex);
            }
        }
        if (obj != null) {
            // A failed service is not cached, so the next call obtains and starts it again.
            if (code != 0) {
                LogHub.logError("Service [" + obj.getClass().getName() + "] init failed, code: " + code);
                return null;
            }
            services.put(service, obj);
        }
        return (T) obj;
    }

    public void setTimeout(long timeout) { }
}
