/*
 * Lists campaign operation codes, each with a display title. findOperationTypeByCode scans
 * values() in declaration order and returns the first matching title, or an empty string when no
 * code matches.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

enum class OperationType(val code: Int, val title: String) {
    CREATE_CAMPAIGN(101, "创建促销活动"),
    UPDATE_CAMPAIGN(201, "编辑促销活动"),
    STOP_CAMPAIGN(301, "终止促销活动"),
    SYSTEM_STOP_CAMPAIGN(302, "系统自动终止促销活动"),
    RESTART_CAMPAIGN(401, "重新启动活动"),
    PUBLISH_CAMPAIGN(501, "下发促销活动"),
    /**
     * 501, 502 and 503 share one title, so a lookup here cannot tell them apart.
     * OperationDescribeType holds the distinguishing text for 502 and 503.
     */
    PUBLISH_CAMPAIGN_USING_HQ_CAMPAIGN(502,  "下发促销活动"),
    PUBLISH_CAMPAIGN_USING_STORE_CAMPAIGN(503, "下发促销活动"),
    REVOKE_CAMPAIGN(601, "撤回促销活动");

    companion object {
        @JvmStatic
        fun findOperationTypeByCode(code: Int):String {
            for (v in values()) {
                if (v.code == code) {
                    return v.title
                }
            }
            return ""
        }
    }
}
