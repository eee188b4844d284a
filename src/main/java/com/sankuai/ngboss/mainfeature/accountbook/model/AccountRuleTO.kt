/*
 * Groups the expense and income rules. Either list may be null, which is not the same as an empty
 * list.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class AccountRuleTO(
    val expense: List<AccountBookRuleTO>?, // 支出规则
    val income: List<AccountBookRuleTO>?, // 收入规则
)
