package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.config.MRNConfigHolder;

/**
 * MRN engine state, read by unnamed.MrnRestartHelper.
 */
public final class MRNInitState {

    private MRNInitState() {
    }

    /**
     * Whether MRN has been initialised: its init step hands its settings to MRNConfigHolder,
     * which holds null until then.
     */
    public static boolean isInitialized() {
        return MRNConfigHolder.getInstance().getSettings() != null;
    }
}
