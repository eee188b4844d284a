package unnamed;

import com.meituan.android.mrn.engine.EngineState;

/**
 * Reads the version of the bundle an MRN instance runs.
 */
public final class BundleVersionHelper {

    private BundleVersionHelper() {
    }

    /**
     * The version of the state's bundle, or "" when it has none.
     */
    public static String getVersion(EngineState state) {
        return state == null || state.bundle == null || state.bundle.version == null ? "" : state.bundle.version;
    }
}
