/*
 * Decides per app id whether a force update is needed and reports force-update events, as a
 * process-wide singleton. A handler found through ServiceLoaderUtil is cached by app id, so a
 * successful lookup happens once; an app id with no handler is looked up again on every call. The
 * two report methods build a map with a scene key and send it through ApiState.invokeMethod under
 * fixed event names, using the context from MMPEnvHelper.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.mmp.lib.DebugHelper;
import com.meituan.mmp.main.MMPEnvHelper;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 强制更新管理器
 */
public class ForceUpdateManager {

    private final String tag = "ForceUpdateManager";
    /**
     * Holds only non-null handlers, because put is skipped when no service was found; the
     * concurrent map lets callers on several threads share it.
     */
    private final ConcurrentHashMap<String, ForceUpdateHandler> handlerCache = new ConcurrentHashMap<>();

    private ForceUpdateManager() {

    }

    private static volatile ForceUpdateManager instance;

    /**
     * Double-checked locking on the volatile field, so the lock is taken only while the instance
     * is still null.
     */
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
     * 判断是否需要强制更新
     *
     * @return true代表需要强制更新，false代表无需强制更新。
     */
    public boolean needsForceUpdate(String appId, String version) {
        // An empty or null app id means no update is needed, and no handler lookup happens.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        ForceUpdateHandler handler = null;
        if (handlerCache.containsKey(appId) && handlerCache.get(appId) != null) {
            handler = handlerCache.get(appId);
        } else {
            List<ForceUpdateHandler> services = ServiceLoaderUtil.getServices(ForceUpdateHandler.class, appId);
            if (services != null && services.size() > 0) {
                handler = services.get(0);
                // If DebugHelper.e() holds and more than one handler is found, the exception is
                // thrown before caching, so nothing is stored for that app id.
                if (DebugHelper.e() && services.size() > 1) {
                    throw new IllegalStateException("同一小程序，应该只有一个接口实现！");
                }
            }
            if (handler != null) {
                handlerCache.put(appId, handler);
            }
        }
        // A handler that throws is logged and treated as needing no update, so a faulty handler
        // cannot block the caller.
        try {
            if (handler != null && handler.isForceUpdate(version)) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.error(tag, e);
        }
        return false;
    }

    /**
     * 上报业务需要强制更新
     */
    public void notifyBizNeedForceUpdate(String cacheAppId, String cacheVersion) {
        ApiState checkCallBack = new ApiState(MMPEnvHelper.getContext(), cacheAppId);
        HashMap<String, Object> report = new HashMap<>();
        report.put("scene", "bizNeedForceAppUpdateApp");
        report.put("bizVersion", cacheVersion);
        checkCallBack.invokeMethod("mmp.biz.need.force.update", report);
    }

    /**
     * 上报强制更新失败
     */
    public void reportForceUpdateFailed(String appId, String version, String cacheAppId, String cacheVersion) {
        // Nothing is reported without a cache app id, because ApiState is built from that id.
        if (cacheAppId == null) return;
        ApiState checkCallBack = new ApiState(MMPEnvHelper.getContext(), cacheAppId);
        HashMap<String, Object> report = new HashMap<>();
        report.put("scene", "bizNeedForceAppUpdateAppFail");
        report.put("msg", "needForceUpdate");
        report.put("appId", appId);
        report.put("version", version);
        //缓存信息
        report.put("cacheAppId", cacheAppId);
        report.put("cacheVersion", cacheVersion);
        checkCallBack.invokeMethod("mmp.force.verison.update.failed", report);
    }

    /**
     * 携带原异常信息的异常
     */
    public static class ForceUpdateException extends Exception {
        public ForceUpdateException(Exception e) {
            // Keeps only the message of the wrapped exception, or an empty string when it is null;
            // the exception itself is not passed to the superclass.
            super(e == null ? "" : e.getMessage());
        }
    }
}
