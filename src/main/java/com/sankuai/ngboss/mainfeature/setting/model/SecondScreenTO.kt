/*
 * Holds second-screen display settings, storing each switch as 1 (open) or 2 (close) and exposing
 * Boolean views over those ints.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class SecondScreenTO constructor(
    var bannerUrls: List<String> = arrayListOf(),
    var intervalOption: Int = IntervalOptionEnum.FIVE.type,
    var orderContent: Int = OPEN,
    var orderPayQr: Int = CLOSE
) {
    var orderContentSwitch: Boolean
        get() = orderContent == OPEN
        set(value) {
            orderContent = if (value) OPEN else CLOSE
            // Turning order content off forces the pay QR off; turning it on leaves the QR
            // unchanged.
            if (!value) {
                orderPayQr = CLOSE
            }
        }

    var orderPayQrSwitch: Boolean
        get() = orderPayQr == OPEN
        set(value) {
            orderPayQr = if (value) OPEN else CLOSE
        }

    val intervalOptionType: Int
        get() = intervalOption

    companion object {
        const val OPEN = 1
        const val CLOSE = 2
    }
}
