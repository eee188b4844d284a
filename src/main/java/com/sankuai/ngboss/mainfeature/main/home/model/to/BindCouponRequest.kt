package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep
import java.util.ArrayList

/**
 * @description 绑定券组合
 */
@Keep
data class BindCouponRequest(
        val bizAcctId: Int,
        val businessType: Int,
        val mdcPoiId: Long,
        val grouponConfigTO: ArrayList<GrouponConfigTO>
)
