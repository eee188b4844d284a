/*
 * Plain holder of device and app details, filled field by field and serialized to JSON by
 * PhoneInfoUtil.toJson; every field is lateinit, so reading one before it is set throws.
 */
package com.meituan.ai.speech.base.utils

import android.support.annotation.Keep

@Keep
class PhoneInfoModel {
    @Keep
    lateinit var phoneNumber: String
    @Keep
    lateinit var networkInfo: String
    @Keep
    lateinit var phoneType: String
    @Keep
    lateinit var simInfo: String
    @Keep
    lateinit var metrics: IntArray
    @Keep
    lateinit var productInfo: String
    @Keep
    lateinit var osInfo: String
    @Keep
    lateinit var apkVersionCode: String
}
