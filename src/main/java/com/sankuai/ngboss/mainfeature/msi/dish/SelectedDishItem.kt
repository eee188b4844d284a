/*
 * Identifies one selected dish by goodsId, which accepts any value or null.
 */
package com.sankuai.ngboss.mainfeature.msi.dish

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class SelectedDishItem(
        val goodsId: Any? = null
)
