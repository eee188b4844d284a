/*
 * Maps string keys to PermissionTO entries, with an empty, insertion-ordered LinkedHashMap by
 * default.
 */
package com.sankuai.ngboss.mainfeature.main.model.to

import android.support.annotation.Keep

@Keep
data class PermissionsResult(
    val authResultMap: Map<String, PermissionTO> = LinkedHashMap()
)
