/*
 * Holds a function switch; it starts off, with mtShopId set to -1.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

class OdSwitchTo {
    var funcSwitchOn: Boolean = false
    var mtShopId: Int = -1
}
