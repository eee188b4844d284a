/*
 * Holds one picked image's url and type for MSIPickedImagesResult, defaulting to an empty url and
 * "jpg".
 */
package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIPickedImageItem(
    val url: String = "",
    val type: String = "jpg",
)
