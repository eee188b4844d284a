// Stand-in for the MRN SDK's per-instance engine state (com.meituan.android.mrn.engine.EngineState), which no
// registry serves: the bundle and component that an MRN instance runs, the fields the app reads.
package com.meituan.android.mrn.engine;

/**
 * The bundle an MRN instance has loaded (null when none is installed) and the component it shows.
 */
public class EngineState {
    public final MRNBundle bundle;
    public final String componentName;
    /** The key of the instance in the MRN configs: its bundle's name, null when none is installed. */
    public final String instanceKey;

    public EngineState(MRNBundle bundle, String componentName) {
        this.bundle = bundle;
        this.componentName = componentName;
        this.instanceKey = bundle == null ? null : bundle.name;
    }
}
