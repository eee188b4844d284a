/*
 * Wraps the list of account-book users returned in one response.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class AccountBookUserRespTO(
    val users: List<AccountBookUserTO>
)
