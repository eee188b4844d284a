package com.sankuai.ngboss.mainfeature.dish.model.bean

/**
 * 菜品帮开关返回结果
 */
class DishHelperTO(
    var url: String,               //车图规范错误详情URL链接
    var unQualifiedSpuNum: Int,    //车图不规范的spu数量
    var hasSwitchOn: Boolean //是否打开了自动检测车图开关
)
