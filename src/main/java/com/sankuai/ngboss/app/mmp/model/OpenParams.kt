/*
 * Holds a nullable URL to open and a nullable flag for whether a result is needed.
 */
package com.sankuai.ngboss.app.mmp.model

import android.support.annotation.Keep
import com.meituan.mmp.lib.api.Empty

@Keep
data class OpenParams(
    var url: String?,
    var needResult: Boolean?
) : Empty()
