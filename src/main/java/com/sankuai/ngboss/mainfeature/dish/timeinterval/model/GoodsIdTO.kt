/*
 * Holds a nullable list of goods IDs, which starts out null.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

class GoodsIdTO {
    var goodsIds: List<Long>? = null
}
