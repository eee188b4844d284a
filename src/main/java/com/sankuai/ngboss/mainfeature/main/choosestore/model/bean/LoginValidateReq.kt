/*
 * Keep-annotated request pairing a token and merchant number with an integer login type.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class LoginValidateReq(
    val token: String,
    val merchantNo: String,
    val loginType: Int,
)
