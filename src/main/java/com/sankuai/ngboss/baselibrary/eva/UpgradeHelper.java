package com.sankuai.ngboss.baselibrary.eva;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.uptodate.model.VersionInfo;

import unnamed.UpdateError;
import unnamed.UpdateListener2;

/**
 * Asks the upgrade SDK whether a newer app version is offered, and hands a found version back
 * to the SDK so that it shows its upgrade prompt. Used by the settings and about pages.
 */
public class UpgradeHelper {

    /**
     * Receives the result of a version check: the version info, or null when the check failed.
     */
    public interface VersionCallback {
        void onVersionInfo(@Nullable VersionInfo versionInfo);
    }

    private final Activity activity;

    public UpgradeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks for a newer version without showing any dialog; the callback gets the version info,
     * or null when the check failed.
     */
    public void checkVersion(final VersionCallback callback) {
        UpgradeManager.getInstance().checkUpdate(true, false, new UpdateListener2() {
            @Override
            public void onVersionChecked(VersionInfo versionInfo, boolean flag) {
                if (callback != null) {
                    callback.onVersionInfo(versionInfo);
                }
            }

            @Override
            public void onUpdateFailed(UpdateError updateError) {
                if (callback != null) {
                    callback.onVersionInfo(null);
                }
            }
        });
    }

    /**
     * Called with a version the check reported as newer: lets the upgrade SDK show its prompt.
     */
    public void onUpdateInfoBack(VersionInfo versionInfo) {
        if (versionInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        UpgradeManager.getInstance().checkUpdate(true, true);
    }
}
