package com.sankuai.ngboss.mainfeature.msi.account

import com.meituan.msi.annotations.MsiSupport

/**
 * 编辑子账号
 * @param subAccountId             子账号id
 * @param newLogin                 修改子账号登录名  可选
 * @param newPassword              修改后的密码  可选
 * @param newInterCode             国际区号修改的值  可选
 * @param newPhone                 新手机号  可选
 * @param pthd                     可选
 * @param roleId                   要修改的权限角色的id  可选
 */
@MsiSupport
data class ModifySubAccountParams(
    val subAccountId: String? = null,
    val newLogin: String? = null,
    val newPassword: String? = null,
    val newInterCode: String? = "0",
    val newPhone: String? = null,
    val pthd: String? = null,
    val roleId: String? = null,
)
