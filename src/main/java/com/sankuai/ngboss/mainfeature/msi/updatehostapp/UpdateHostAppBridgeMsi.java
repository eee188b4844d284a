/*
 * Handles a host-app update request by starting a check through UpgradeManager and leaving the
 * reply to an UpdateCheckCallback that wraps yw; param is never read. Only an exception thrown
 * while starting the check is answered here, through onMessageError with no extra data.
 */
package com.sankuai.ngboss.mainfeature.msi.updatehostapp;

import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.msi.addapter.update.IMsiUpdateHost;
import com.meituan.msi.addapter.update.UpdateHostAppParam;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContainerBridge;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateHostAppBridgeMsi implements IMsiUpdateHost {
    @NotNull public static final Companion Companion = new Companion(null);

    @Override
    public void msiUpdate(@Nullable UpdateHostAppParam param, @Nullable ContainerBridge yw) {
        try {
            // The reply arrives later through the callback, so this method returns before yw is
            // completed.
            UpgradeManager.getInstance().checkUpdate(true, true, new UpdateCheckCallback(yw));
        } catch (Exception e) {
            ELog.error("UpdateHostAppBridgeMsi", "updateHostApp exception: " + e.getMessage(), e);
            if (yw != null) {
                yw.onMessageError("升级检查异常", null);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
