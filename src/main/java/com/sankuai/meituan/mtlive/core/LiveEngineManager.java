/*
 * Process-wide singleton that coordinates live engines. Before anything else, init must store the
 * application context and the LiveConfig and set up LiveConfigManager. When LiveConfigManager asks
 * for so preloading, init loads each registered selector class by reflection and calls initData,
 * then preCheckEngineReady, on any that is an ImageResolver. Until init succeeds, isEngineReady
 * returns false and isQosEnabled returns false. After that, isEngineReady re-inits the given
 * engine with the stored context and a refreshed EngineBundle before asking isReady. Both init and
 * isEngineReady are synchronized on the same instance.
 */
package com.sankuai.meituan.mtlive.core;

import android.content.Context;
import android.util.Log;

import com.sankuai.meituan.mtlive.core.log.LiveLogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * desc：用来调度管理各个live引擎
 */
public class LiveEngineManager {
    private int preferredEngine = -1;
    private int defaultEngine = EngineType.engineAuto;
    private String engineKey = "liveEngine";
    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final LiveEngineManager instance = new LiveEngineManager();
    }

    public static LiveEngineManager getInstance() {
        return Holder.instance;
    }

    private Context appContext;


    /**
     * 支持的播放器厂商类
     */
    private List<String> engineSelectorClasses = new ArrayList<String>();

    /**
     * 保存上下文与配置，并按需预加载各引擎
     */
    public synchronized void init(final Context context, LiveConfig liveConfig) {
        // With a null argument nothing is stored, no preload happens, and state from an earlier
        // init stays in place.
        if (context == null || liveConfig == null) {
            return;
        }
        // Only the application context is kept, so the singleton never holds on to the caller's
        // activity or service context.
        appContext = context.getApplicationContext();
        config = liveConfig;
        LiveConfigManager.getInstance().init();
        // 判断是否在主动预初始化
        LiveLogUtils.checkLogEnabled("MTLiveBugFix", "init");

        // Exceptions thrown by initData or preCheckEngineReady are swallowed, so init never throws
        // for them, but any classes after the failing one are skipped.
        try {
            if (!LiveConfigManager.getInstance().isSoPreloadNeeded()) {
                return;
            }
            LiveLogUtils.checkLogEnabled("MTLiveBugFix", "needSoPreload");
            for (String engineClass : engineSelectorClasses) {
                LiveLogUtils.checkLogEnabled("MTLiveBugFix", "start load so");
                // Null when the class or its getInstance cannot be found or invoked; null fails
                // the instanceof check below, so that class is skipped.
                Object selectorInstance = loadEngineInstance(engineClass);
                if (selectorInstance instanceof ImageResolver) {
                    LiveLogUtils.checkLogEnabled("MTLiveBugFix", engineClass + " initData");
                    ((ImageResolver) selectorInstance).initData();

                    LiveLogUtils.checkLogEnabled("MTLiveBugFix",engineClass + " preCheckEngineReady");
                    ((ImageResolver) selectorInstance).preCheckEngineReady();
                }
            }
        } catch (Exception ignore) {

        }
    }

    private EngineBundle engineBundle;

    /**
     * The bundle is created once, but every call replaces all three channels with new empty
     * anonymous SalesChannel instances before returning it.
     */
    EngineBundle getEngineBundle() {
        if (this.engineBundle == null) {
            this.engineBundle = new EngineBundle();
        }
        engineBundle.setSecondary(new SalesChannel() {

        });
        engineBundle.setPrimary(new SalesChannel() {

        });
        engineBundle.setFallback(new SalesChannel() {

        });
        return this.engineBundle;
    }

    private LiveConfig config;

    /**
     * False until init has stored a config.
     */
    public boolean isQosEnabled() {
        if (config != null) {
            return config.isEnabled();
        }
        return false;
    }

    /**
     * Logs which of the two is missing and returns false if the engine is null or init has not
     * stored a context; otherwise init runs on the engine at every call.
     */
    public synchronized boolean isEngineReady(LiveEngine liveEngine) {
        if (liveEngine == null || appContext == null) {
            LiveLogUtils.logMessage("isEngineReady: error " + (appContext == null ? "context == null" : "") + " " + (liveEngine == null ? "liveEngine == null" : ""));
            return false;
        }
        liveEngine.init(appContext, getEngineBundle());
        return liveEngine.isReady();
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * 反射加载播放器类实例
     */
    private Object loadEngineInstance(String className) {
        // Needs a static no-argument getInstance, which may be non-public; invoke with a null
        // receiver works only for static methods, and any failure is printed, logged and turned
        // into null.
        if (className != null) {
            try {
                Method getInstance = Class.forName(className).getDeclaredMethod("getInstance");
                getInstance.setAccessible(true);
                return getInstance.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("MTLiveEngineEx", "createLivePushConfig: " + e);
            }
        }
        return null;
    }

    private String forceTxKey = "pusherForceUseTX";
    private String forceRiverRunKey = "pusherForceUseRiverRun";
    private int forcedEngine = -1;
    /**
     * Registers the only selector class name that init tries to preload.
     */
    private LiveEngineManager() {
        engineSelectorClasses.add("com.sankuai.meituan.mtlive.player.library.MTPlayerEngineSelector");
    }
}
