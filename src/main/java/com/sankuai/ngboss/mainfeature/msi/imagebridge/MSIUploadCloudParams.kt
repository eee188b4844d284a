/*
 * Carries a sceneToken and a url, both empty strings unless the caller supplies them.
 */
package com.sankuai.ngboss.mainfeature.msi.imagebridge

import com.meituan.msi.annotations.MsiSupport

@MsiSupport
data class MSIUploadCloudParams(
    val sceneToken: String = "",
    val url: String = "",
)
