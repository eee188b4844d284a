/*
 * Result of checking one config item: whether it passed, plus an optional message, code and check
 * type.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class ConfigItemResult constructor(
    var itemKey: String?,
    var itemName: String?,
    var checkPass: Boolean,
    var checkResultMessage: String?,
    var checkResultCode: Long?,
    var checkType: String?
)
