/*
 * Logs the result of a request for one ad id: success logs the id at info level, failure logs code
 * and message as an error.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import unnamed.BaseCallback2

internal class AdReadCallback(private val adId: Long) : BaseCallback2<Any>(null) {
    override fun onSuccess2(data: Any) {
        ELog.info("HomeViewModel", "adId = $adId" + " 已阅")
    }

    override fun showError(code: Int, msg: String?) {
        ELog.error("HomeViewModel", "code = $code" + "errMsg = $msg")
    }
}
