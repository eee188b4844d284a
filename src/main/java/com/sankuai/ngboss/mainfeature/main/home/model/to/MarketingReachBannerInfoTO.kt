/*
 * Maps marketing reach banner entries to share banner items.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class MarketingReachBannerInfoTO(val marketingReachBannerInfoDtoList: List<MarketingReachBannerInfo>?) {

  /**
   * Null in, null out; otherwise one banner per entry, in order.
   */
  fun toBannerList(): List<ShareBannerListTO.ShareBannerItemTO>? {
    return marketingReachBannerInfoDtoList?.map { it.toBannerModel() }
  }

  @Keep
  data class MarketingReachBannerInfo(
      val link: String?, val content: String?, val imgUrl: String?
  ) {

    /**
     * Only imgUrl comes from this entry; id, redirect URL and source are identical for every
     * banner.
     */
    fun toBannerModel(): ShareBannerListTO.ShareBannerItemTO {
      return ShareBannerListTO.ShareBannerItemTO().apply {
        id = -1
        imgUrl = this@MarketingReachBannerInfo.imgUrl
        redirectUrl = AutoRenewalUrls.getAutoRenewalUrl()
        source = BannerSourceType.MARKET.type
      }
    }
  }
}
