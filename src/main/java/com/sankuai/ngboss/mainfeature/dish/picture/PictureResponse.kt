/*
 * Pairs a nullable mutable list of strings with nullable PageTO paging counters.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import android.support.annotation.Keep

@Keep
data class PictureResponse(val items: MutableList<String>?, val page: PageTO?)
