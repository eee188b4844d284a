/*
 * Response with toast and config lists plus three Long fields; every field is nullable but has no
 * default, so each must be passed.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class SmartSupportDataResp(
    var entryToastList: MutableList<EntryToast>?,
    var entryConfig: MutableList<EntryConfig>?,
    var pagePauseCD: Long?,
    var questionCloseCD: Long?,
    var questionCloseOnScrollCD: Long?,
)
