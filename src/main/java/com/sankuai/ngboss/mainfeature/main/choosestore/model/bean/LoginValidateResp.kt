/*
 * Keep-annotated response carrying a single integer login result.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class LoginValidateResp(
    val loginResult: Int
)
