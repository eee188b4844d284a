/*
 * Carries one nullable string, nested as PoiResult's extraInfo; data class gives value equality
 * and copy.
 */
package com.sankuai.ngboss.mainfeature.main.home.util

data class ExtraInfo (
    val dataSelectType: String?
)
