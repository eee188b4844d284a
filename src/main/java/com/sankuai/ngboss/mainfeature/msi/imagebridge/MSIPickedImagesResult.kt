/*
 * Wraps a list of MSIPickedImageItem entries, which is an empty list when none are given.
 */
package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIPickedImagesResult(
    val images: List<MSIPickedImageItem> = emptyList(),
)
