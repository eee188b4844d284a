/*
 * Static setup and teardown for the SDK. init prepares version info and the verifier once, then
 * stores the application context. The initUIConfig, initFetcher and initEngine methods register a
 * business UI config, a fetcher override and an engine callback. recycle undoes those three
 * registrations, then clears the cache, session, analytics and runtime state.
 */
package com.meituan.android.yoda;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.EngineHolder;
import unnamed.FetcherHolder;
import unnamed.PagerState;
import unnamed.Task;
import unnamed.AnalyticsHelper2;
import unnamed.UIConfigRegistry;
import unnamed.VersionUtil;
import unnamed.YodaCache;
import unnamed.YodaConfig;
import unnamed.YodaLogger;
import unnamed.YodaRuntime;
import unnamed.YodaSession;
import unnamed.YodaVerifier4;

final class YodaEntrance {
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    private static Context appContext = null;
    private static Task callback = null;

    static void init(Context context) {
        // Once the flag is set, later calls return here without rerunning setup.
        if (initialized.get()) {
            return;
        }
        initialized.compareAndSet(false, true);

        VersionUtil.init(context);
        YodaVerifier4.getInstance().init(context);
        // Keeps the application context, not the one passed in, so a passed Activity is not held
        // by this static field.
        appContext = context.getApplicationContext();
    }

    /**
     * This does not reset the initialized flag, so a later init call still returns early.
     */
    static void recycle() {
        YodaLogger.logYoda("Entrance", "recycle", true);
        recycleUIConfig();
        recycleFetcher();
        recycleEngine();
        YodaCache.getInstance().clear();
        YodaSession.reset();
        AnalyticsHelper2.release();
        YodaRuntime.release();
    }

    static void initUIConfig(Context context, @Nullable YodaConfig yodaConfig) {
        UIConfigRegistry.registerBusinessUIConfig(context, yodaConfig);
    }

    static void initFetcher(@Nullable PagerState config) {
        FetcherHolder.setOverride(config);
    }

    static void initEngine(Context context, @Nullable Task callback) {
        EngineHolder.init(context, callback);
    }

    private static void recycleUIConfig() {
        UIConfigRegistry.unregisterBusinessUIConfig();
    }

    private static void recycleFetcher() {
        FetcherHolder.clearOverride();
    }

    private static void recycleEngine() {
        EngineHolder.reset();
    }
}
