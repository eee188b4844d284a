/*
 * Handles the banner ad query: both paths call the LoadingObserver base first and then log, and a
 * successful response with a non-null bannerList has one bean picked by the view model and
 * published to adData.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdListResp

internal  class BannerAdCallback constructor (cancelableSwitch: Boolean, private val viewModel: HomeViewModel) :
    HomeViewModel.LoadingObserver<AdListResp>(cancelableSwitch, viewModel){
    override fun showError(code: Int, msg: String) {
        super.showError(code, msg)
        ELog.debug("HomeViewModel", "queryAd: onFailure() called with: code = $code, msg = $msg")
    }

    override fun onSuccess2(data: AdListResp) {
        super.onSuccess2(data)
        ELog.debug(
            "HomeViewModel", "queryAd: onSuccess() called with: bannerList = ${data.bannerList}"
        )
        // A null bannerList leaves adData holding its earlier value.
        if (data.bannerList != null) {
            viewModel.adData.value = viewModel.pickAdBean(data.bannerList)
        } else ELog.debug("HomeViewModel", "bannerList为null")

    }
}
