/*
 * Answers the updateHostApp bridge call through an UpgradeManager check that passes true as the
 * second flag, where ICheckHost passes false. msiUpdate casts the bridge to MsiApiContext and
 * wraps it in an MsiApiContextWrapper. It then calls performUpdate with a ResultCallback28 built
 * over that same wrapper. The listener replies with EmptyResponse when the returned version is
 * marked updated. Otherwise it fails through the wrapper with code 10001.
 */
package com.meituan.msi.addapter.update;

import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.bean.EmptyResponse;

import unnamed.ContainerBridge;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.MsiCallback;
import unnamed.ResultCallback28;
import unnamed.UpdateError;
import unnamed.UpdateListener2;

public class IUpdateHost implements IMsiUpdateHost {

    @Override
    @MsiApiDefaultImpl
    public void msiUpdate(UpdateHostAppParam param, ContainerBridge bridge) {
        // The cast requires the bridge to be an MsiApiContext; any other bridge type throws
        // ClassCastException at this point.
        final MsiApiContextWrapper wrapper = new MsiApiContextWrapper((MsiApiContext) bridge);
        performUpdate(wrapper, param, new ResultCallback28<>(wrapper));
    }

    public void performUpdate(MsiApiContextWrapper context, UpdateHostAppParam param, MsiCallback<EmptyResponse> callback) {
        UpgradeManager.getInstance().checkUpdate(param.isManual, true, new UpdateListener2() {
            @Override
            public void onUpdateFailed(UpdateError error) {
                String failMsg = String.format("host app update failed:%s", error.toString());
                LogUtil.info(failMsg);
                // A failed check replies with code 10002 and an internal ApiError, unlike the
                // 10001 invalid-param reply sent when no update applies.
                context.failWithApiCallback(10002, failMsg,
                        ApiError.internalError(20002));
            }

            @Override
            public void onVersionChecked(VersionInfo versionInfo, boolean hasNewVersion) {
                if (versionInfo != null && versionInfo.isUpdated) {
                    callback.onSuccess(EmptyResponse.INSTANCE);
                } else {
                    context.failWithApiCallback(10001, "host app no new version " + hasNewVersion,
                            ApiError.invalidParam(10001));
                    LogUtil.info("UpdateHostAppModule no new version");
                }
            }
        });
    }
}
