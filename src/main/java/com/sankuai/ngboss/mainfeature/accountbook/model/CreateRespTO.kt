package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

/**
 * The server's answer to creating an account or a rule: the id of what was created, 0 when
 * nothing was created.
 */
@Keep
data class CreateRespTO(
    var id: Long = 0
)
