/*
 * Holds a nullable list of SpuTO goods entries, which starts out null.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO

class GoodsSimpleTO {
    var goods: List<SpuTO>? = null
}
