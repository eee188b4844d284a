/*
 * Describes one workbench component; every property is nullable and has no default, so callers
 * must pass each one, null included.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.model

import android.support.annotation.Keep

@Keep
data class Component(
    val componentType: Int?,
    val componentId: Int?,
    val name: String?,
    val description: String?,
    val url: String?,
    /**
     * 图标的url
     */
    val icon: String?,
    /**
     * 最大数量
     */
    val countLimit: Int?,
    val categories: List<Category>?,
)
