/*
 * Bundles box info, one page of detail rows, its paging metadata and print info keyed by string.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

import android.support.annotation.Keep

import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo

import java.util.HashMap

@Keep
data class LunchBoxDetailTO(
        val boxInfo: BoxInfo,
        val items: List<LunchBoxDetail>,
        val page: Page,
        val printMap: HashMap<String, List<PrintInfo>> = HashMap()
)
