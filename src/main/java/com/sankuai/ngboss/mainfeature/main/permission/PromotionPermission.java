/*
 * Maps each promotion action (delete, restart, stop) to its numeric permission code.
 */
package com.sankuai.ngboss.mainfeature.main.permission;

public enum PromotionPermission {
    PROMOTION_CAN_DELETE(10138),
    PROMOTION_CAN_RESTART(10139),
    PROMOTION_CAN_STOP(10137);

    public int code;

    PromotionPermission(int code) {
        this.code = code;
    }
}
