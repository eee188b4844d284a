/*
 * Holds one store setting entry as a mutable data holder; every field has a default, so it can be
 * built with no arguments, and type starts as the switch input kind.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep
import unnamed.InputType

@Keep
data class StoreSwitchTO(
    var title: String? = "",
    var desc: String? = "",
    var businessCode: Int? = 0,
    var moreSettingUrl: String? = "",
    var status: Boolean? = false,
    var canUpdate: Boolean? = false,
    var businessUrl: String? = "",
    var permissionCode: Int? = null,
    var type: Int = InputType.SWITCH.value,
    var value: String? = null
) {
    /**
     * OPEN and CLOSE are plain integer codes 1 and 2; no field in this class is typed to use them.
     */
    companion object Companion {
        const val OPEN = 1
        const val CLOSE = 2
    }
}
