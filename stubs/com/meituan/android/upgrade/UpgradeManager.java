// Stand-in for the upgrade SDK's UpgradeManager (com.meituan.android.upgrade): the maker's upgrade
// service cannot be reached here, so every check answers "no update".
package com.meituan.android.upgrade;

import com.meituan.android.uptodate.model.VersionInfo;

import unnamed.UpdateListener2;

/**
 * Checks the upgrade service for a newer app version. This stand-in always answers that the app
 * is up to date.
 */
public final class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private UpgradeManager() {
    }

    /** Returns the single manager. */
    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    /** Checks for a newer version; manual marks a check the user asked for. Nothing is offered. */
    public void checkUpdate(boolean manual, boolean showDialog) {
        checkUpdate(manual, showDialog, null);
    }

    /** Checks for a newer version and tells the listener; the answer is always "no update". */
    public void checkUpdate(boolean manual, boolean showDialog, UpdateListener2 listener) {
        if (listener != null) {
            listener.onVersionChecked(new VersionInfo(), false);
        }
    }
}
