/*
 * Only logs the reply to the popup-shown request: info on success, and code and message as an
 * error on failure.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import unnamed.BaseCallback2

internal class PopupShownCallback : BaseCallback2<Any>(null) {
    override fun onSuccess2(data: Any) {
        ELog.info("HomeViewModel", "弹窗已经弹出过")
    }

    override fun showError(code: Int, msg: String?) {
        ELog.error("HomeViewModel", "code = $code" + "errMsg = $msg")
    }
}
