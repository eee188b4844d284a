// Stand-in for the MRN SDK's MRNEngine (the in-house React Native engine, not in this build): its
// bundle preload has no bundle to load (the JS bundles are not in the tree), so it reports each
// bundle as not available through the callback's error path. An engine holds what the debug panel
// shows of it (bundle, state, pages); no JS runs in it.
package com.meituan.android.mrn.engine;

import android.content.Context;
import android.util.SparseArray;

import com.facebook.react.ReactInstanceManager;
import com.meituan.android.mrn.container.MRNPage;

public class MRNEngine {
    /** How long (ms) an unused engine is kept before it is recycled. */
    private static int recycleTimeout = 60000;

    private final String id;
    private final ReactInstanceManager reactInstanceManager;
    private final SparseArray<MRNPage> pages = new SparseArray<>();
    private int referenceCount;
    private boolean devSupportEnabled;

    public MRNBundle bundle;
    public MRNBundle mrnBaseVersion;
    public String currentBundleName;
    public String currentModuleName;
    public long latestUsedTime;
    public long startInitTime;
    public boolean useFakeApp;
    public int retryCount;
    /** How the engine came to be: 0 pre-initialised, 1 new, 2 reused, 3 business preload, 4 deep preload. */
    public int type = 1;
    public MRNInstanceState state = MRNInstanceState.READY;

    public MRNEngine(String id, ReactInstanceManager reactInstanceManager) {
        this.id = id;
        this.reactInstanceManager = reactInstanceManager;
        this.startInitTime = System.currentTimeMillis();
    }

    public String id() {
        return id;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public int referenceCount() {
        return referenceCount;
    }

    public boolean isDevSupportEnabled() {
        return devSupportEnabled;
    }

    /** The page of the engine with the root tag, null when none. */
    public MRNPage getPage(int rootTag) {
        return pages.get(rootTag);
    }

    /** Destroys the engine: its pages go, it leaves the manager and the pool. */
    public void destroy() {
        pages.clear();
        referenceCount = 0;
        state = MRNInstanceState.DESTROY;
        MRNEngineManager.getInstance().remove(this);
        MRNEnginePool.getInstance().getQueue().remove(this);
    }

    public static void setRecycleTimeout(int timeout) {
        recycleTimeout = timeout;
    }

    public static int getRecycleTimeout() {
        return recycleTimeout;
    }
    /** Error code for a bundle that is not available. */
    public static final int ERROR_BUNDLE_NOT_AVAILABLE = 1;

    /** Told how a preload ended. */
    public interface PreloadCallback {
        /** The bundle could not be loaded; errorCode says why. */
        void onFailure(int errorCode);

        /** The bundle was loaded. */
        void onSuccess();
    }

    /** Preloads the named bundle without reporting how it ended. */
    public static void preLoadBundle(Context context, String bundleName) {
        preLoadBundle(context, bundleName, null);
    }

    /** Preloads the named bundle; no bundle is available here, so the callback gets the error. */
    public static void preLoadBundle(Context context, String bundleName, PreloadCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_BUNDLE_NOT_AVAILABLE);
        }
    }
}
