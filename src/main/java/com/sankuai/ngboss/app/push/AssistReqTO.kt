/*
 * Carries assist message fields; all five are nullable, so any may be absent.
 */
package com.sankuai.ngboss.app.push

import android.support.annotation.Keep

@Keep
data class AssistReqTO(var msgType: String?, var assistId: String?, var assistCreateTime: Long?, var pushTime: Long?,
                       var merchantJoinOvertime: Int?)
