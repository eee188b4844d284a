/*
 * Names actions, each holding an integer code exposed through the code property; several constants
 * share one value.
 */
package com.sankuai.ngboss.mainfeature.base

enum class ActionCode(val code: Int) {

    //宴会套餐分类管理
    BANQUET_CLASSIFICATION_ADD(10168),//添加
    BANQUET_CLASSIFICATION_DELETE(10168),//删除
    BANQUET_CLASSIFICATION_EDIT(10168),//编辑

    /**
     * 查询风险信息
     */
    QUERY_RISK_INFO(10363);
}
