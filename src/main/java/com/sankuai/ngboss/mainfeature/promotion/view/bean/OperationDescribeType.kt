/*
 * Maps the two publish codes, 502 and 503, to longer descriptions. findOperationDescribeTypeByCode
 * scans values() in order and returns the matching title, or an empty string for any other code.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

enum class OperationDescribeType(val code: Int, val title: String) {
    PUBLISH_CAMPAIGN_USING_HQ_CAMPAIGN(502, "下发促销活动，总部活动生效，门店冲突活动停止"),
    PUBLISH_CAMPAIGN_USING_STORE_CAMPAIGN(503, "下发促销活动，总部活动停止，门店冲突活动生效");
    companion object {
        @JvmStatic
        fun findOperationDescribeTypeByCode(code: Int):String {
            for (v in values()) {
                if (v.code == code) {
                    return v.title
                }
            }
            return ""
        }
    }
}
