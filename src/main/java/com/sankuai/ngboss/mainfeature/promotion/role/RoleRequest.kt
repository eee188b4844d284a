/*
 * Requests roles by a status value; page is declared outside the constructor, so equals, copy and
 * toString ignore it.
 */
package com.sankuai.ngboss.mainfeature.promotion.role

import android.support.annotation.Keep

@Keep
data class RoleRequest(
        //角色状态
        var status: Int

) {


    // 分页信息不保存，始终返回 null
    var page: Page?
        get() = null
        set(value) {}
}
