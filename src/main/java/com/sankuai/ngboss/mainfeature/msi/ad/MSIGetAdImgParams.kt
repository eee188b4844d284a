/*
 * Holds the requested ad type, which is zero when not given.
 */
package com.sankuai.ngboss.mainfeature.msi.ad

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIGetAdImgParams(
    val adType: Int = 0,
)
