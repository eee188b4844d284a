package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

/**
 * The banners of the home page (the share banners the server sends, merged with the marketing
 * banners), in screen order.
 */
@Keep
data class ShareBannerListTO(var bannerList: List<ShareBannerItemTO>? = null) {

    /**
     * One banner: its image, where a click leads, and where it comes from (a
     * [BannerSourceType] code; a marketing banner opens as a market page).
     */
    @Keep
    data class ShareBannerItemTO(
        var id: Long? = null,
        var imgUrl: String? = null,
        var redirectUrl: String? = null,
        var source: Int? = null
    ) {

        /**
         * Whether the banner came from the marketing side ([BannerSourceType.MARKET]).
         */
        val isMarketBanner: Boolean
            get() = source == BannerSourceType.MARKET.type
    }
}
