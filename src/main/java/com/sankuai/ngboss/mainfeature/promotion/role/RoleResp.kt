/*
 * Holds a nullable list of Role objects, so callers must handle null separately from an empty
 * list.
 */
package com.sankuai.ngboss.mainfeature.promotion.role

import android.support.annotation.Keep

@Keep
data class RoleResp(
        // 角色列表
        var roles: List<Role>?
)
