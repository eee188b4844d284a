/*
 * Gives each permission operation the integer code it carries as operateCode.
 */
package com.sankuai.ngboss.mainfeature.main.permission

enum class PermissionOperateType(val operateCode: Int) {
    GROUP_INFO_BROWSER_SUPPORT(10319),

    /**
     * 结算账户查看支持 10320
     */
    VIEW_SETTLEMENT_ACCOUNT_SUPPORT(10320),
}
