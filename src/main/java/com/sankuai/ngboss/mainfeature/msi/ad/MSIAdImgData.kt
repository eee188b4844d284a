/*
 * Describes one ad image: image and redirect URLs, id, sort order, showing flag, duration and
 * frequency, each nullable.
 */
package com.sankuai.ngboss.mainfeature.msi.ad

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIAdImgData(
    val imgUrl: String? = null,
    val redirectUrl: String? = null,
    val id: Long? = null,
    val sort: Int? = null,
    val showing: Boolean? = null,
    val duration: Int? = null,
    val frequency: Int? = null,
)
