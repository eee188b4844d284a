package com.sankuai.ngboss.mainfeature.smartbooking.phone.model

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Description : 弹窗相关HORN配置
 */
@Keep
data class SmartBookingPhonePopupHorn(
    @SerializedName("is_show_popup_windows")
    val is_show_popup_windows: Boolean = false,
    @SerializedName("dedup_interval_ms")
    val dedup_interval_ms: Long = 5000L,
    @SerializedName("pending_popup_valid_interval_ms")
    val pending_popup_valid_interval_ms: Long = 60000L
)
