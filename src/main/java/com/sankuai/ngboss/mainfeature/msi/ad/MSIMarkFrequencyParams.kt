/*
 * Has the same seven fields, names and types as MSIAdImgData, each nullable and null by default.
 */
package com.sankuai.ngboss.mainfeature.msi.ad

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIMarkFrequencyParams(
    val imgUrl: String? = null,
    val redirectUrl: String? = null,
    val id: Long? = null,
    val sort: Int? = null,
    val showing: Boolean? = null,
    val duration: Int? = null,
    val frequency: Int? = null,
)
