/*
 * Request body carrying a list of integer business switch IDs.
 */
package com.sankuai.ngboss.mainfeature.rate.model

class BusinessSwitchRequest {
    /**
     * 业务开关ID列表
     */
    var businessSwitchList: MutableList<Int>? = null
}
