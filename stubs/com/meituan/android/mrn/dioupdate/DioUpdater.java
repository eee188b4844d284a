// Stand-in for the MRN SDK's updater of Dio (packed) bundles (com.meituan.android.mrn.dioupdate.DioUpdater), which no
// registry serves. No bundle is installed in this build, so a check has nothing to update.
package com.meituan.android.mrn.dioupdate;

import android.util.Log;

public class DioUpdater {
    private static final DioUpdater INSTANCE = new DioUpdater();

    public static DioUpdater getInstance() {
        return INSTANCE;
    }

    /** Checks the installed Dio bundles for updates; none is installed, so it only logs the check. */
    public void checkUpdate() {
        Log.i("MRNDioUpdater", "checkUpdate: no bundle installed");
    }
}
