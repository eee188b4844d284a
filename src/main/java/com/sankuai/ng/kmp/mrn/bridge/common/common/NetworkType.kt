/*
 * Connection kinds whose value strings are the payload of the networkTypeChange event.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

enum class NetworkType(val value: String) {
    NONE("none"),
    WIFI("wifi"),
    MOBILE_2G("2g"),
    MOBILE_3G("3g"),
    MOBILE_4G("4g"),
    MOBILE_5G("5g"),
    UNKNOWN("unknown")
}
