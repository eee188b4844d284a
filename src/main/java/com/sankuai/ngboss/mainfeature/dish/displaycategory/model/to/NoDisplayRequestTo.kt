/*
 * Paging request; by default it asks for page 1, 20 items, group code 0.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

/**
 * description:获取全部平台无显示分类 列表
 */
class NoDisplayRequestTo {
    var categoryGroupCode: Int? = 0
    var pageSize: Int? = 20
    var pageNo: Int? = 1
}
