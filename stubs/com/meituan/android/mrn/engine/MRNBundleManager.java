// Stand-in for the RN container's bundle registry (com.meituan.android.mrn.engine.MRNBundleManager), which no
// registry serves. The stand-in loads no JS, so no bundle is installed and every lookup finds none.
package com.meituan.android.mrn.engine;

import android.content.Context;

/**
 * Looks up the installed JS bundles.
 */
public class MRNBundleManager {
    private static MRNBundleManager instance;

    /** Returns the shared registry, creating it on first use. */
    public static synchronized MRNBundleManager sharedInstance() {
        if (instance == null) {
            instance = new MRNBundleManager();
        }
        return instance;
    }

    /** Returns the shared registry for the application context. */
    public static MRNBundleManager createInstance(Context context) {
        return sharedInstance();
    }

    /** Returns the installed bundle of this name with the highest version, or null when none is installed. */
    public MRNBundle getHighestBundle(String name) {
        return null;
    }
}
