/*
 * Gives the MetricX library its global values: version, name and token picked by the release flag,
 * a build number from channel info, and user and city data from RuntimeEnv and LocalDataManager.
 * The getters read their sources on every call, so the values follow later changes.
 */
package com.sankuai.ngboss.baselibrary.metrics

import com.meituan.android.common.channel.ChannelReader
import com.meituan.android.common.metricx.MetricX
import unnamed.LocalDataManager
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * 描述： metricx全局参数类
 */
class MetricxAppEnvironment : MetricX.AppEnvironment() {
    override fun getAppVersion(): String {
        return RuntimeEnv.ins().versionName
    }

    override fun getAppName(): String? {
        return if (RuntimeEnv.ins().isRelease) "ngBossApp" else "ngBossApp_debug"
    }

    override fun getBuildVersion(): String {
        // Reads the buildnum entry of the APK channel info, using the runtime context.
        return ChannelReader.getChannelInfo(RuntimeEnv.ins().context, "buildnum")
    }

    override fun getVersionCode(): Long {
        return RuntimeEnv.ins().versionCode.toLong()
    }

    override fun getToken(): String {
        return if (RuntimeEnv.ins().isRelease) {
            // Returning from inside the branch gives the same result as the expression form used
            // by the else branch.
            return "YOUR_RELEASE_METRICS_TOKEN"
        } else {
            "YOUR_DEBUG_METRICS_TOKEN"
        }
    }

    override fun getChannel(): String {
        return RuntimeEnv.ins().getChannel()
    }

    override fun getUuid(): String {
        return RuntimeEnv.ins().getDeviceUuid()
    }

    override fun getApkHash(): String? {
        return ""
    }

    override fun getUserId(): String {
        return RuntimeEnv.ins().userId.toString()
    }

    override fun getCityId(): Long {
        return LocalDataManager.getInstance().cityId.toLong()
    }

    override fun getCityName(): String {
        return LocalDataManager.getInstance().cityName
    }
}
