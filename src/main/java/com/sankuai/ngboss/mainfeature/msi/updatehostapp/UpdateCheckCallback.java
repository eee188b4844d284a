/*
 * Receives the upgrade check result for one bridge call and completes that call with
 * onSuccess(null) whenever a callback was given, whether the check found an update, found none or
 * failed. A null VersionInfo counts as no update. When no update is found, and also when the check
 * fails, the user sees the same toast; on failure the error text is also logged.
 */
package com.sankuai.ngboss.mainfeature.msi.updatehostapp;

import com.meituan.android.uptodate.model.VersionInfo;
import com.sankuai.ngboss.baselibrary.log.ELog;

import unnamed.ContainerBridge;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.UpdateError;
import unnamed.UpdateListener2;

public final class UpdateCheckCallback implements UpdateListener2 {
    final ContainerBridge callback;

    @Override
    public void onVersionChecked(VersionInfo versionInfo, boolean z) {
        if (versionInfo == null || !versionInfo.isUpdated) {
            ToastUtils.show("当前应用已经是最新版本");
        }
        ContainerBridge containerBridge = this.callback;
        if (containerBridge != null) {
            containerBridge.onSuccess(null);
        }
    }

    @Override
    public void onUpdateFailed(UpdateError error) {
        ELog.error("UpdateHostAppBridgeMsi", "checkUpgrade failed: " + (error != null ? error.toString() : null));
        ToastUtils.show("当前应用已经是最新版本");
        ContainerBridge containerBridge = this.callback;
        if (containerBridge != null) {
            containerBridge.onSuccess(null);
        }
    }

    UpdateCheckCallback(ContainerBridge yw) {
        callback = yw;
    }
}
