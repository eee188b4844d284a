/*
 * One key/value pair of a switch configuration, with the value stored as a string.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class SwitchConfigItemInfo(var itemKey: String, var value: String)
