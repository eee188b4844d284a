/*
 * Handles the entrance request's result by setting ServiceFloatManager.isGlobalAbtest, which also
 * posts the value to visibleLiveData. Success uses the response's isEntranceVisible and failure
 * uses false. Either way it then asks the registered entrance, if there is one, to update its
 * visibility on the UI thread.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import com.facebook.react.bridge.UiThreadUtil
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback

class EntranceCallback : NgBossCallback<SmartSupportEntranceResp>() {
    override fun onSuccess(data: SmartSupportEntranceResp) {
        ELog.info(
            "ServiceFloatManager", "method = getSmartSupportEntrance success," + data
        )
        ServiceFloatManager.isGlobalAbtest = data.isEntranceVisible
        UiThreadUtil.runOnUiThread {
            ServiceFloatManager.entrance?.updateVisibility(true)
        }
    }

    override fun onFailure(errorCode: Int, msg: String?) {
        ELog.info(
            "ServiceFloatManager", "method = getDoraEntrance,errorCode:${errorCode}msg" + msg
        )
        ServiceFloatManager.isGlobalAbtest = false
        UiThreadUtil.runOnUiThread {
            ServiceFloatManager.entrance?.updateVisibility(true)
        }
    }
}
