/*
 * Holds the options for opening the choose-dish page in one immutable data class, including dishes
 * already selected as SelectedDishItem entries.
 */
package com.sankuai.ngboss.mainfeature.msi.dish

import com.meituan.msi.annotations.MsiSupport

/**
 * Every field is nullable: omitted fields take the defaults shown, but an explicit null stays
 * null.
 */
@MsiSupport
data class OpenChooseDishPageParams(
        val selected: List<SelectedDishItem>? = null,
        val action: String? = null,
        val limitCount: Int? = null,
        val checkMaxCount: Int? = null,
        val checkMinCount: Int? = null,
        val filterWeighDish: Boolean? = false,
        val categoryGroupCode: Int? = 100,
        val latitudeType: Int? = 0,
        val showBox: Int? = 0,
        val showSide: Int? = 0,
        val dishType: Int? = null,
        val filterType: Int? = 1,
        val comboAndSku: Int? = 0,
        val comboWithSkuId: Boolean? = null,
)
