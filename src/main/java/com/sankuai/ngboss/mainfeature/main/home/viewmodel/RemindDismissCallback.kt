/*
 * Only logs the reply to the do-not-remind-again request: info on success, and code and message as
 * an error on failure.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import unnamed.BaseCallback2

internal class RemindDismissCallback : BaseCallback2<Any>(null) {
    override fun onSuccess2(data: Any) {
        ELog.info("HomeViewModel", "已设置为不再提醒")
    }

    override fun showError(code: Int, msg: String?) {
        ELog.error("HomeViewModel", "code = $code" + "errMsg = $msg")
    }
}
