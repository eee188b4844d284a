/*
 * Mutable result whose only field, localId, stays null until something assigns it.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common.getFirstFrame

import android.support.annotation.Keep

@Keep
class Result {
    var localId: String? = null
}
