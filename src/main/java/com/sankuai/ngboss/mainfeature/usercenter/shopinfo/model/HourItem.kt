/*
 * Holds a two-digit hour label for a wheel picker.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

class HourItem(private var hourContent: String) : WheelItem {

    fun getHourContent(): String {
        return hourContent
    }

    /**
     * Appends zero minutes and seconds, so "09" displays as "09:00:00".
     */
    override fun getContent(): String {
        return "$hourContent:00:00"
    }
}
