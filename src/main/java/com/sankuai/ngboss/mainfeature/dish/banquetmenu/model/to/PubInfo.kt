/*
 * Publication info: creation and effective times, type code, operator name.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class PubInfo(val createTime: Long?, val menuEffectiveTime: Long?, val type: Int?, val operatorName: String?)
