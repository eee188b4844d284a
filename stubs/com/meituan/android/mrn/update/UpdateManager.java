// Stand-in for the MRN SDK's bundle updater (com.meituan.android.mrn.update.UpdateManager), which no registry serves.
// No bundle is installed in this build (MRNBundleManager holds none), so a check has nothing to update.
package com.meituan.android.mrn.update;

import android.util.Log;

public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** Checks the installed bundles for updates; none is installed, so it only logs the check. */
    public void checkUpdate() {
        Log.i("MRNUpdateManager", "checkUpdate: no bundle installed");
    }
}
