/*
 * Answers the getHostAppVersion bridge call by asking UpgradeManager for a version check and
 * turning the result into a HostVersionResponse. msiGetHostAppVersion wraps the bridge in a
 * ResultCallback28 and hands both to checkHostVersion, which initialises MeituanUpgradHelper
 * before it starts the check. The listener sends a checked version to handleVersionInfo for a
 * success reply. A failed check is reported with code 501 directly on the bridge.
 */
package com.meituan.msi.addapter.update;

import com.meituan.android.pt.homepage.windows.windows.update.MeituanUpgradHelper;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;

import unnamed.ContainerBridge;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.MsiCallback;
import unnamed.ResultCallback28;
import unnamed.UpdateError;
import unnamed.UpdateListener2;

public class ICheckHost implements IMsiCheckHost {


    @Override
    @MsiApiDefaultImpl
    public void msiGetHostAppVersion(ContainerBridge bridge) {

        checkHostVersion(bridge, new ResultCallback28<HostVersionResponse>(bridge));
    }

    public void checkHostVersion(final ContainerBridge bridge, final MsiCallback<HostVersionResponse> callback) {
        MeituanUpgradHelper.init();
        // manual check only, without starting the update
        UpgradeManager.getInstance().checkUpdate(true, false, new UpdateListener2() {
            @Override
            public void onVersionChecked(VersionInfo info, boolean hasNewVersion) {
                handleVersionInfo(info, callback);
            }

            @Override
            public void onUpdateFailed(UpdateError error) {
                String failMsg = String.format("host app check version failed:%s", error.toString());
                LogUtil.info(failMsg);
                // A bridge that is an MsiApiContext gets the failure together with an ApiError;
                // any other bridge gets only the code and the message.
                if (bridge instanceof MsiApiContext) {
                    ((MsiApiContext) bridge).onFailure(501, failMsg, ApiError.invalidParam(10001));
                } else {
                    bridge.onError(501, failMsg);
                }
            }
        });
    }

    void handleVersionInfo(VersionInfo versionInfo, MsiCallback<HostVersionResponse> callback) {
        HostVersionResponse response = new HostVersionResponse();
        // A null versionInfo takes the else branch. Both branches reply through onSuccess, and
        // only the isNewVersion flag differs.
        if (versionInfo != null && versionInfo.isUpdated) {
            response.isNewVersion = false;
            callback.onSuccess(response);
        } else {
            response.isNewVersion = true;
            LogUtil.info("UpdateHostAppModule no new version");
            callback.onSuccess(response);
        }
    }


}
