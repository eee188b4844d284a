/*
 * Gives the Sniffer library the user id and city id as strings, and an empty apk hash.
 */
package com.sankuai.ngboss.baselibrary.metrics

import com.meituan.android.common.sniffer.SnifferConfig
import unnamed.LocalDataManager
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * 描述： Sniffer 初始化配置参数
 */
class SnifferAppConfig : SnifferConfig() {

    override fun getUserId(): String {
        return RuntimeEnv.ins().userId.toString()
    }

    override fun getCityId(): String {
        // Converts the stored city id to text; MetricX receives the same value as a Long.
        return LocalDataManager.getInstance().cityId.toString()
    }

    override fun getApkHash(): String {
        return ""
    }
}
