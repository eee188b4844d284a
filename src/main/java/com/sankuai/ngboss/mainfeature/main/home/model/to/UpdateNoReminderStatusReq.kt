/*
 * Carries a reminder type and a status, both non-null integers.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class UpdateNoReminderStatusReq(
    // 免提醒业务类型
    val noReminderType: Int,
    // 免提醒状态
    val noReminderStatus: Int
)
