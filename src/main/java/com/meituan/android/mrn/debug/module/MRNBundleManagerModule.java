package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNBundle;

/**
 * The debug panel's view of installed bundles.
 */
public class MRNBundleManagerModule {

    /** The bundle as a map for JS (name, version, biz, bundleType); null for null. */
    public static WritableMap convertBundleToWritableMap(MRNBundle bundle) {
        if (bundle == null) {
            return null;
        }
        WritableMap map = Arguments.createMap();
        map.putString("name", bundle.name);
        map.putString("version", bundle.version);
        map.putString("biz", bundle.biz);
        map.putInt("bundleType", bundle.bundleType);
        return map;
    }
}
