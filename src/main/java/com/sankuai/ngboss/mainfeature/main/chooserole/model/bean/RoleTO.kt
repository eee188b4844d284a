/*
 * Describes one selectable identity: its type, name, description, icon URL and whether it is in
 * use. Every field is nullable, so callers must handle absent values.
 */
package com.sankuai.ngboss.mainfeature.main.chooserole.model.bean

import android.support.annotation.Keep

@Keep
data class RoleTO(val layoutIdentityType: Int?,             // 身份标识
                  val name: String?,                       // 身份名字
                  val description: String?,                // 身份描述
                  val icon: String?,                       // icon url
                  val using: Boolean?,                     // 当前是否正在使用
)
