/*
 * Two switch states, each carrying its integer value: open is 1, closed is 2.
 */
package com.sankuai.ngboss.mainfeature.rate.model

enum class SwitchState(val value: Int) {
    /**
     * 开启
     */
    OPEN(1),

    /**
     * 关闭
     */
    CLOSE(2);
}
