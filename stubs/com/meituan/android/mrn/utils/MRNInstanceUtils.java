// Stand-in for an MRN container utility (of the in-house React-Native container): finds the MRN
// instance that a React context belongs to (the MRN page holding it and its bundle).
package com.meituan.android.mrn.utils;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.engine.EngineState;
import com.meituan.android.mrn.engine.MRNInstanceInfo;

import unnamed.MRNInstanceResolver;

/** Looks up MRN instances. */
public final class MRNInstanceUtils {
    private MRNInstanceUtils() {
    }

    /** The MRN instance of the context, or null when the context is on no MRN page. */
    public static MRNInstanceInfo findInstance(ReactContext context) {
        EngineState state = MRNInstanceResolver.resolve(context);
        return state == null || state.bundle == null ? null : new MRNInstanceInfo(context, state.bundle.name);
    }
}
