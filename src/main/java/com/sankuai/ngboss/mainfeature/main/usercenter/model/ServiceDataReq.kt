/*
 * Request with one required merchantNo, the same shape as QueryRemindServiceCountReq.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model

import android.support.annotation.Keep

@Keep
data class ServiceDataReq(val merchantNo: String)
