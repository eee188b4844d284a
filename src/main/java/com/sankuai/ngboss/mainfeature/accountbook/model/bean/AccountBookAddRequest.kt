/*
 * Wraps a list of book detail records as the body of an add request.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model.bean

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO

@Keep
data class AccountBookAddRequest(val details: List<BookDetailTO>)
