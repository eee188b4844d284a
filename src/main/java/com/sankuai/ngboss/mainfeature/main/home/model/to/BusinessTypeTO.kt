package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

/**
 * @Description: 用户管理范围下的业态
 */
@Keep
data class BusinessTypeTO(val code: Int, val name: String)
