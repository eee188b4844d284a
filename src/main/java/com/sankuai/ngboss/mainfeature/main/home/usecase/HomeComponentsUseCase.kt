/*
 * Loads one component's data and picks the repository call by whether the current merchant is HQ.
 * Paging, time, sort and style arguments pass through unchanged, and the callback goes straight to
 * the repository.
 */
package com.sankuai.ngboss.mainfeature.main.home.usecase

import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.home.model.HomeRepository
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore

class HomeComponentsUseCase(private val repository: HomeRepository) {
    /**
     * 根据是否为 HQ 切换请求
     */
    fun loadComponents(
        type: Int,
        componentIds: List<Int>?,
        statType: Int?,
        beginTime: Long?,
        endTime: Long?,
        pageNo: Int?,
        pageSize: Int?,
        selectedShop: Int?,
        timeUnit: Int?,
        sortId: Int?,
        sortType: Int?,
        displayStyle: Int?,
        callback: NgBossCallback<Component>
    ) {
        // A null merchant counts as non-HQ and takes the fetchComponentData path.
        val merchant = RuntimeEnv.getInstance().currentMerchant
        val isHq = merchant != null && merchant.isHQ
        if (isHq) {
            // The store-selection rule JSON is read at call time, so the latest selection goes
            // with the request.
            val poiIdList = PoiSelectorStore.getRuleJson()
            repository.queryNewComponentData(type, statType, beginTime, endTime, poiIdList, componentIds, pageNo, pageSize, selectedShop,timeUnit,sortId,sortType, displayStyle,callback)
        } else {
            // Non-HQ requests pass null in the slot where HQ passes the rule JSON.
            repository.fetchComponentData(type, statType, beginTime, endTime, null, componentIds, pageNo, pageSize, selectedShop,timeUnit,sortId,sortType,displayStyle, callback)
        }
    }

}
