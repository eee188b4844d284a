/*
 * Wraps the detail records in a mutable list that may be null, so callers must check for null.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep

@Keep
data class BookDetailResponseTO (
        var records: List<BookDetailTO>?
)
