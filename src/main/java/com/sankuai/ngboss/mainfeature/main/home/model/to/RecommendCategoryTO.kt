package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

import com.sankuai.ngboss.baselibrary.utils.RecommendCategoryItem

/**
 * selectedIndex defaults to 0, which is out of range when categoryList is empty.
 */
@Keep
data class RecommendCategoryTO(
    val categoryList: List<RecommendCategoryItem>,
    val selectedIndex: Int = 0
){
    /**
     * Returns the span count, so the item takes the full row.
     */
    fun getSpanSize(position: Int, spanCount: Int) :Int{
        return spanCount
    }
}
