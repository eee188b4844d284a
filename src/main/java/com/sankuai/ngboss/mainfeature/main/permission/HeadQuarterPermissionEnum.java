/*
 * Headquarters promotion permissions, each paired with an integer code that the constructor stores
 * in the public code field.
 */
package com.sankuai.ngboss.mainfeature.main.permission;

public enum HeadQuarterPermissionEnum {

    PROMOTION_CAN_DELETE(10138), // 活动删除权限

    PROMOTION_CAN_RESTART(10139),   // 活动启动权限

    PROMOTION_CAN_STOP(10137);  // 活动终止权限


    public int code;

    HeadQuarterPermissionEnum(int code) {
        this.code = code;
    }
}
