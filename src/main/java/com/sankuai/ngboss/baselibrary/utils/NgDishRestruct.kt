/*
 * Wraps one required boolean, useNative, with no default value given.
 */
package com.sankuai.ngboss.baselibrary.utils

import android.support.annotation.Keep

@Keep
data class NgDishRestruct(
    val useNative:Boolean,
)
