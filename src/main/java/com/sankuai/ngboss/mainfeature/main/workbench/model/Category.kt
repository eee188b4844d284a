package com.sankuai.ngboss.mainfeature.main.workbench.model

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element

/**
 * One group of the workbench: its name and the entries (elements) it holds. Both may be missing.
 */
@Keep
data class Category(
    val name: String?,
    val elements: List<Element>?
)
