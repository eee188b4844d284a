package com.sankuai.ngboss.mainfeature.main.home.model

import android.support.annotation.Keep

/**
 * @Description: 转售管控信息
 */
@Keep
data class SecondResaleControlInfoTO(val resaleResult: Boolean = false, var mainBody: String? = null,
                                     var handleInstructions: String? = null, val popDuration: Int = 0)
