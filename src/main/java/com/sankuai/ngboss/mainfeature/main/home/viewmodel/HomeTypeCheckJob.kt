/*
 * Asks RmsBossHomeGrayManager whether the home type is consistent; if it is, onSame runs, and
 * otherwise an IdHolder carrying the result's home type is posted on EventBus2 and onSame never
 * runs.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import unnamed.EventBus2
import unnamed.IdHolder
import unnamed.RmsBossHomeGrayManager

internal suspend fun checkHomeTypeJob(onSame: () -> Unit) {
    val homeTypeCheckResult = RmsBossHomeGrayManager.checkHomeGrayConsistent()
    if (homeTypeCheckResult.isConsistent()) {
        ELog.info("HomeViewModel", "getAppHomeType 接口返回与本地缓存一致")
        onSame.invoke()
    } else {
        ELog.info("HomeViewModel", "getAppHomeType 接口返回与本地缓存不一致，发送事件 ${homeTypeCheckResult}")
        EventBus2.getDefault().post(IdHolder(homeTypeCheckResult.getHomeType()))
    }
}
