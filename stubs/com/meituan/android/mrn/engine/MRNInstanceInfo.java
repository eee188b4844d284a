// Stand-in for the MRN engine's instance (of the in-house React-Native container; no engine here): the React
// context of one MRN page and the name of the bundle it runs.
package com.meituan.android.mrn.engine;

import com.facebook.react.bridge.ReactContext;

/** One MRN instance: its React context and bundle name. */
public class MRNInstanceInfo {
    /** The bundle's name. */
    public final String bundleName;
    /** The instance's React context. */
    public final ReactContext context;

    public MRNInstanceInfo(ReactContext context, String bundleName) {
        this.context = context;
        this.bundleName = bundleName;
    }
}
