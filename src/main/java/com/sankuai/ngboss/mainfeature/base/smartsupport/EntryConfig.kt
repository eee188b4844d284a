/*
 * Mutable record pairing a page code and page name with an entry type.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.support.annotation.Keep

@Keep
data class EntryConfig(
        var pageCode:Int?,
        var pageName:String?,
        var entryType:Int?
)
