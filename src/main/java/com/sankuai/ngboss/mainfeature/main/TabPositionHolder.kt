/*
 * Wraps one read-only integer tab position, fixed at construction.
 */
package com.sankuai.ngboss.mainfeature.main

class TabPositionHolder{
    val tabPosition: Int

    constructor(tabPosition: Int) {
        this.tabPosition = tabPosition
    }
}
