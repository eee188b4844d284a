package com.sankuai.ngboss.mainfeature.dish.banquetclassification.model

import android.support.annotation.Keep


/**
 *
 * 宴会菜单分类管理请求
 *
 */
@Keep
data class BanquetClassificationReqTO(
    // 操作状态
    var status: Int = EnableStatus.DISABLED.code,
    // 宴会分类id
    var banquetId: Long? = null,
    // 修改分类名称
    var modifyBanquetName: String? = null,
    // 是否强制删除
    var forceDelete: Boolean? = null,
    // 宴会分类名称
    var banquetName: String? = null,
    // 父级宴会分类id
    var parentBanquetId: Long? = null,
    // 是否新增宴会二级分类
    var addLevel: Int? = null

)
