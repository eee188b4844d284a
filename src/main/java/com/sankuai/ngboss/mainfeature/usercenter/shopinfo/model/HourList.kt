/*
 * Builds a list that comes pre-filled with one hour item for each hour of the day, so a new
 * instance is ready to use as wheel data.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model

class HourList : ArrayList<HourItem>() {

    /**
     * Adds labels in ascending order from "00" to "23", 24 items in all, so each item's index
     * equals its hour value.
     */
    init {
        add(HourItem("00"))
        add(HourItem("01"))
        add(HourItem("02"))
        add(HourItem("03"))
        add(HourItem("04"))
        add(HourItem("05"))
        add(HourItem("06"))
        add(HourItem("07"))
        add(HourItem("08"))
        add(HourItem("09"))
        add(HourItem("10"))
        add(HourItem("11"))
        add(HourItem("12"))
        add(HourItem("13"))
        add(HourItem("14"))
        add(HourItem("15"))
        add(HourItem("16"))
        add(HourItem("17"))
        add(HourItem("18"))
        add(HourItem("19"))
        add(HourItem("20"))
        add(HourItem("21"))
        add(HourItem("22"))
        add(HourItem("23"))
    }

}
