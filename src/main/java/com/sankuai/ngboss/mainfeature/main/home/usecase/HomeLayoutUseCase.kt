/*
 * Picks which home-layout request to send and forwards the callback unchanged.
 */
package com.sankuai.ngboss.mainfeature.main.home.usecase

import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.main.home.model.HomeRepository
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse

class HomeLayoutUseCase(private val repository: HomeRepository) {


    fun loadHomeLayout(
        useAlt: Boolean,
        callback: NgBossCallback<HomeLayoutResponse>
    ) {
        val merchant = RuntimeEnv.getInstance().currentMerchant
        val isHq = merchant != null && merchant.isHQ
        // The alternate layout is used only when useAlt is set and the merchant is HQ. A non-HQ or
        // missing merchant gets fetchHomeLayout even when useAlt is true.
        if (useAlt && isHq) {
            repository.fetchHomeLayoutAlt(callback)
        } else {
            repository.fetchHomeLayout(callback)
        }
    }
}
