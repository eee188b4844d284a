package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.config.MRNConfigHolder;

/**
 * MRN engine state, under the name its callers use (unnamed.MrnRestartHelper).
 */
public final class e {

    private e() {
    }

    /**
     * Whether MRN has been initialised: its init step hands its settings to MRNConfigHolder,
     * which holds null until then.
     */
    public static boolean d() {
        return MRNConfigHolder.getInstance().getSettings() != null;
    }
}
