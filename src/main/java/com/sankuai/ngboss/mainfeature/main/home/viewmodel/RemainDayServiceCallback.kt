/*
 * Picks one service from the service list reply and publishes it as remainDayService, or publishes
 * null on failure.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp
import unnamed.StringUtils2

class RemainDayServiceCallback(cancelableSwitch: Boolean, private val viewModel: HomeViewModel) : HomeViewModel.LoadingObserver<QueryServiceListResp>(cancelableSwitch, viewModel) {
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        ELog.debug("HomeViewModel", "queryAllServiceList: onFailure() called with: code = $code, msg = $msg")
        // Failure clears remainDayService so an earlier pick is not kept.
        viewModel.remainDayService.value = null
    }

    /**
     * Entries whose remainDays is empty are dropped, then minByOrNull compares the remainDays
     * strings as text; a null serviceList or no matching entry publishes null.
     */
    override fun onSuccess2(data: QueryServiceListResp) {
        super.onSuccess2(data)
        ELog.debug(
            "HomeViewModel", "queryRemainDayService:  data.serviceList " + data.serviceList
        )
        // the service with the smallest remaining-days text that is counted in days
        viewModel.remainDayService.value = data.serviceList?.filter { it ->
            !StringUtils2.isEmpty(it.remainDays) &&  it.remainDays?.contains("天") == true
        }?.minByOrNull { it.remainDays ?: "" }

    }
}
