/*
 * Holds two required integer codes, bizType and remindType, as data.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class NoRemindRequest constructor(val bizType: Int, val remindType: Int)
