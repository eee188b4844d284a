/*
 * Holds a nullable key and value to store, plus an integer storage level.
 */
package com.sankuai.ngboss.app.mmp.model

import android.support.annotation.Keep
import com.meituan.mmp.lib.api.Empty

/**
 * Unlike key and value, level is a non-null Int, so it must always be given.
 */
@Keep
data class SetStorageParams(
    /**
     * 存储key
     */
    var key: String?,
    /**
     * 存储内容
     */
    var value: String?,
    /**
     * 存储等级
     */
    var level: Int
) : Empty()
