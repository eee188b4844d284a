package com.sankuai.ngboss.baselibrary.device

import android.os.Build

import com.sankuai.ng.common.utils.DeviceIdUtils
import com.sankuai.ng.commonutils.NetworkUtils
import com.sankuai.ng.component.devicesdk.env.EnvironmentInfo
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * 描述：设备SDK连接参数
 *
 */
class DeviceEnvProvider : EnvironmentInfo {
    override fun isDebug(): Boolean = false

    override fun getBaseUrl(): String = Build.MODEL

    override fun getAppKey(): String = RuntimeEnv.ins().getChannel();

    override fun getSecret(): String = Build.BRAND

    override fun getChannel2(): String = secret

    override fun getVersion(): String = Build.VERSION.SDK_INT.toString()

    override fun getHost(): String {
        return try {
            DeviceIdUtils.getSerialNumber()
        } catch (exception: Exception) {
            ""
        }
    }

    override fun getScheme(): String {
        return host
    }

    override fun getUserAgent(): String {
        return try {
            NetworkUtils.getIPAddress()
        } catch (exception: Exception) {
            ""
        }
    }

    override fun getMode(): Int = 47

    override fun getPort(): Int = 2

}
