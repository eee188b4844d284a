/*
 * Fetches supply chain centers for an asynchronous selection screen, passing the repository a
 * callback that writes results back into this view model.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.mainfeature.common.select.AsyncSelectViewModel
import com.sankuai.ngboss.mainfeature.main.home.model.HomeRepository

class SelectSupplyCenterViewModel: AsyncSelectViewModel() {

    private val supplyCenterModel = HomeRepository()

    override fun loadData() {
        supplyCenterModel.fetchSupplyChainCenters(SupplyCenterCallback(this))
    }
}
