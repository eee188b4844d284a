/*
 * One page of information items with its paging details; both may be null.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.model

import android.support.annotation.Keep

@Keep
data class FoodInformationTO(
        var page: PageInfo?,
        var items: List<FoodInformation>?
)
