/*
 * Holds whether a switch may be changed and its integer business status.
 */
package com.sankuai.ngboss.mainfeature.rate.model

class SwitchStatus {
    /**
     * 是否可设置开关
     */
    var canUpdate: Boolean? = false
    /**
     * 业务开关状态
     */
    var bizStatus: Int? = 0
}
