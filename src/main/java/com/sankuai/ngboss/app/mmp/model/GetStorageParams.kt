/*
 * Holds the nullable key of the stored entry to read, built on the library's Empty type.
 */
package com.sankuai.ngboss.app.mmp.model

import android.support.annotation.Keep
import com.meituan.mmp.lib.api.Empty

@Keep
data class GetStorageParams(
    /**
     * 存储key
     */
    var key: String?
) : Empty()
