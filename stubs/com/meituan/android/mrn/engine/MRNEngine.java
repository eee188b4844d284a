// Stand-in for the MRN SDK's MRNEngine (the in-house React Native engine, not in this build): its
// bundle preload has no bundle to load (the JS bundles are not in the tree), so it reports each
// bundle as not available through the callback's error path.
package com.meituan.android.mrn.engine;

import android.content.Context;

public class MRNEngine {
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
