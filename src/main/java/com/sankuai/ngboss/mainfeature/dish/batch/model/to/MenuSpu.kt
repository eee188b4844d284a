/*
 * Pairs an spu id with menus. Only spuId counts in the generated equals, hashCode and copy.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

@Keep
data class MenuSpu(var spuId: Long? = null) {
    var menuTOs: List<MenuTO>? = null
}
