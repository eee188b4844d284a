/*
 * Request body for batchBindGoods, and all three fields start null.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

class BatchBindGoodsRequestTo {
    var categoryGroupCode: Int? = null
    var categoryId: Long? = null
    var relSpuIds: MutableList<Long>? = null
}
