/*
 * Provides a fixed relative H5 page path for auto-renewal management through one getter.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

object AutoRenewalUrls {
    private val AUTO_RENEWAL_URL: String =
            "/web/fe.rms-service-market/h5-rms-service-market.html?source=appBannerJump#/auto-renewal-manage"

    fun getAutoRenewalUrl(): String = AUTO_RENEWAL_URL
}
