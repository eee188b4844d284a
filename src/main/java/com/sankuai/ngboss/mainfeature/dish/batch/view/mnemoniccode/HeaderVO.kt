/*
 * Wraps a single header text; as a data class, equality compares that text.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.mnemoniccode

import android.support.annotation.Keep

@Keep
data class HeaderVO(var head: String)
