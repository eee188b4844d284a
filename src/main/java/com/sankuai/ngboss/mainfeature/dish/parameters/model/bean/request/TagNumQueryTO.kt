package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request

/**
 * 标签数量数量查询请求体
 **/
class TagNumQueryTO {
    /**
     * 属性类型列表
     */
    var attrTypeList: List<Int>? = null
}
