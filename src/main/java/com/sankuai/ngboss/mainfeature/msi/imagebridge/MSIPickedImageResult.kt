/*
 * Holds a single picked image's url and type, defaulting to an empty url and "jpg".
 */
package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIPickedImageResult(
    val url: String = "",
    val type: String = "jpg",
)
