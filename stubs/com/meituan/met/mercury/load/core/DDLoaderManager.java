// Stand-in for the resource loader SDK (DD/mercury; not in this build): its entry point: set up with the
// host's info, hands out one loader per business.
package com.meituan.met.mercury.load.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class DDLoaderManager {
    private static final Map<String, DDLoader> LOADERS = new HashMap<>();
    private static DDHostInfo hostInfo;

    private DDLoaderManager() {
    }

    public static synchronized void init(Context context, DDHostInfo info) {
        hostInfo = info;
    }

    public static synchronized DDLoader getLoader(String business) {
        DDLoader loader = LOADERS.get(business);
        if (loader == null) {
            loader = new DDLoader(business);
            LOADERS.put(business, loader);
        }
        return loader;
    }
}
