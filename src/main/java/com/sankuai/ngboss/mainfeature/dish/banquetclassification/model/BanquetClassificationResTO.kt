package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model

import android.support.annotation.Keep

/**
 *
 * 宴会菜单分类管理响应
 *
 */
@Keep
data class BanquetClassificationResTO(
    var message: String?
)
