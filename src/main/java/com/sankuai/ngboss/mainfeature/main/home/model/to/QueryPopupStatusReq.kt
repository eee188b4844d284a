/*
 * noReminderFlag is required; noReminderType is nullable but has no default.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class QueryPopupStatusReq constructor(val noReminderFlag: Int, val noReminderType: Int?)
