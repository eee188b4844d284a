/*
 * Decides whether a mini-program must be force-updated by delegating to a per-appId
 * ForceUpdateChecker found through ServiceFinder, and sends metrics reports about such updates. A
 * lazily created singleton holds a cache of checkers keyed by appId, so the service lookup for an
 * appId repeats only until a checker is found. Checker failures are logged and read as no update
 * needed.
 */
package com.meituan.mmp.main;

import android.text.TextUtils;

import com.meituan.mmp.lib.DebugHelper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ErrorLogger;
import unnamed.ForceUpdateChecker;
import unnamed.MetricsReporter;
import unnamed.ServiceFinder;

public class ForceUpdateManager {

    private final String tag = "ForceUpdateManager";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ForceUpdateManager instance;
    /**
     * Only non-null checkers are stored, so an appId without a checker is looked up again on every
     * call.
     */
    private final ConcurrentHashMap<String, ForceUpdateChecker> updaterCache;

    private ForceUpdateManager() {
        updaterCache = new ConcurrentHashMap<>();
    }

    public static ForceUpdateManager getInstance() {
        if (instance == null) {
            synchronized (ForceUpdateManager.class) {
                if (instance == null) {
                    instance = new ForceUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断某个小程序是否需要强制更新
     * @param appId 小程序 id
     * @param version 小程序版本号
     * @return 是否需要强制更新
     */
    public boolean needForceUpdate(String appId, String version) {
        // A null or empty appId never needs an update.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        ForceUpdateChecker updater = null;

        if (updaterCache.containsKey(appId) && updaterCache.get(appId) != null) {
            updater = updaterCache.get(appId);
        } else {
            List<ForceUpdateChecker> checkerList = ServiceFinder.getServices(ForceUpdateChecker.class, appId);
            if (checkerList != null && checkerList.size() > 0) {
                // The first service is used; in debug builds more than one implementation throws,
                // so the ambiguity is noticed.
                updater = checkerList.get(0);

                if (DebugHelper.isDebug() && checkerList.size() > 1) {
                    throw new IllegalStateException("同一小程序，应该只有一个接口实现！");
                }
            }
            if (updater != null) {
                updaterCache.put(appId, updater);
            }
        }
        if (updater != null) {
            // Any exception from the checker is logged and the call answers false.
            try {
                if (updater.needForceUpdate(version)) {
                    return true;
                }
            } catch (Exception e) {
                ErrorLogger.log(tag, e);
            }
        }
        return false;
    }

    /**
     * Reports under the given appId that the business asked for a force update to version.
     */
    public void reportNeedForceUpdate(String appId, String version) {
        MetricsReporter report = new MetricsReporter(MMPEnvHelper.getContext(), appId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("scene", "bizNeedForceAppUpdateApp");
        params.put("bizVersion", version);
        report.report("mmp.biz.need.force.update", params);
    }

    public void reportForceUpdateFailed(String appId, String version, String cacheId, String cacheVersion) {
        // Nothing is reported without a cached app id, since cacheId keys the reporter.
        if (cacheId == null) {
            return;
        }
        MetricsReporter report = new MetricsReporter(MMPEnvHelper.getContext(), cacheId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("scene", "bizNeedForceAppUpdateAppFail");
        params.put("msg", "needForceUpdate");
        params.put("appId", appId);
        params.put("version", version);
        params.put("cacheAppId", cacheId);
        params.put("cacheVersion", cacheVersion);
        report.report("mmp.force.verison.update.failed", params);
    }

    public static class ForceUpdateException extends Exception {
        public ForceUpdateException(Exception e) {
            // A null cause yields an empty message.
            super(e != null ? e.getMessage() : "");
        }
    }
}
