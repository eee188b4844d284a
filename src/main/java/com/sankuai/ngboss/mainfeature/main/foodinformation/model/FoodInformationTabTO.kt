/*
 * Wraps the list of category tabs; the list itself may be null.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.model

import android.support.annotation.Keep

@Keep
data class FoodInformationTabTO(
        var items: List<FoodInformationTab>?
)
