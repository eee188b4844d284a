/*
 * Holds the add-on dish count, which can only be set through the constructor.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition

class AddOnDishCount(size: Int) {
    var size: Int = size
        private set
}
