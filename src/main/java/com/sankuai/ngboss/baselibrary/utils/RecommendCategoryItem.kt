/*
 * Pairs a categoryName string with an integer categoryId; both are required.
 */
package com.sankuai.ngboss.baselibrary.utils

import android.support.annotation.Keep

@Keep
data class RecommendCategoryItem(val categoryName: String, val categoryId: Int)
