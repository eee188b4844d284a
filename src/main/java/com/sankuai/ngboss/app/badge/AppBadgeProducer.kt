/*
 * Supplies device, user, location, push and channel identifiers to the badge library through the
 * BadgeProducer interface. Each value is read on demand from the RuntimeEnv, LocationManager and
 * PushContext singletons, so every call reflects current values. Several identifiers are returned
 * as empty strings. Extra merchant data travels as a single customized provider under the
 * "merchantInfo" category.
 */
package com.sankuai.ngboss.app.badge

import com.meituan.android.common.badge.BadgeProducer
import com.meituan.android.common.badge.CustomizedProvider
import com.sankuai.ng.common.push.PushContext
import com.sankuai.ngboss.baselibrary.location.LocationManager
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * 点亮资源生产者
 */
class AppBadgeProducer : BadgeProducer {

    override fun uuId(): String {
        return RuntimeEnv.getInstance().deviceUuid
    }

    /**
     * unionId reuses the device UUID, so uuId and unionId always return the same value.
     */
    override fun unionId(): String {
        return RuntimeEnv.getInstance().deviceUuid
    }

    override fun userId(): String {
        // The user id is turned into its string form with toString.
        return RuntimeEnv.getInstance().userId.toString()
    }

    override fun dxId(): String {
        return ""
    }

    override fun appHash(): String {
        return ""
    }

    override fun cityId(): String {
        return LocationManager.getInstance().cityId.toString()
    }

    override fun pushToken(): String {
        return PushContext.getInstance().pushToken
    }

    override fun dpId(): String {
        return ""
    }

    override fun channel(): String {
        return RuntimeEnv.getInstance().channel
    }

    override fun accountPhone(): String {
        return ""
    }

    override fun customizedInfo(): MutableList<CustomizedProvider> {
        // A new list holding one fresh provider is built on every call.
        return mutableListOf(MerchantInfoProvider())
    }

    override fun posSN(): String {
        return ""
    }

    override fun oneId(): String {
        return ""
    }

    class MerchantInfoProvider : CustomizedProvider {

        override fun category(): String {
            return "merchantInfo"
        }

        /**
         * No urgent entries are reported, so the map is always empty.
         */
        override fun urgentInfo(): MutableMap<String, String> {
            return mutableMapOf()
        }

        override fun normalInfo(): MutableMap<String, String> {
            // tenantId falls back to an empty string when null, while merchantNo is passed exactly
            // as RuntimeEnv returns it.
            return mutableMapOf(
                "merchantNo" to RuntimeEnv.getInstance().merchantNo,
                "tenantId" to (RuntimeEnv.getInstance().tenantId ?: "")
            )
        }
    }
}
