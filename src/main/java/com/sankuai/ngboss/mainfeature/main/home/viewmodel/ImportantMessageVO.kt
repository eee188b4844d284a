/*
 * Immutable list of Element items, empty by default, kept by code shrinking through @Keep.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element

@Keep
data class ImportantMessageVO(
    val elements: List<Element> = emptyList()
)
