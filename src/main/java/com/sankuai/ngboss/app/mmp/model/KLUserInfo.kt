/*
 * Extends the library's user-info result with five nullable string fields, one of them the account
 * id.
 */
package com.sankuai.ngboss.app.mmp.model

import android.support.annotation.Keep
import com.meituan.mmp.lib.api.user.AbsUserModule

@Keep
data class KLUserInfo(
    var eptoken: String?,
    var poiId: String?,
    /**
     * 账号id
     */
    var acctId: String?,
    var uuid: String?,
    var unionId: String?
) : AbsUserModule.GetMTUserInfoResult.MTUserInfo()
