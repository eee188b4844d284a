/*
 * Wraps a nullable list of PostSalePersonItem, so readers must handle null.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class ServiceDataResp(
    val postSalePersonList: List<PostSalePersonItem>?
)
