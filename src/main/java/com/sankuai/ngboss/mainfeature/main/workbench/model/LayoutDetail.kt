/*
 * Pairs a nullable layout identity type code with an optional Component.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.model

import android.support.annotation.Keep

@Keep
data class LayoutDetail(
    val layoutIdentityType: Int?,
    /**
     * 模块组件
     */
    val component: Component?
)
