/*
 * Supplies the device SDK's environment values from local device data: build model, brand and SDK
 * level, the runtime channel, the serial number and the IP address. The serial and IP lookups fall
 * back to an empty string when they throw.
 */
package com.sankuai.ngboss.baselibrary.device

import android.os.Build

import unnamed.SerialNumberUtil
import com.meituan.msi.util.NetWorkUtils
import com.sankuai.ng.component.devicesdk.env.EnvironmentInfo
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

/**
 * 描述：设备SDK连接参数
 *
 */
class DeviceEnvProvider : EnvironmentInfo {
    override fun isDebug(): Boolean = false

    override fun getBaseUrl(): String = Build.MODEL

    override fun getAppKey(): String = RuntimeEnv.ins().getChannel()

    override fun getSecret(): String = Build.BRAND

    /**
     * Returns the same value as getSecret, the device brand.
     */
    override fun getChannel2(): String = getSecret()

    override fun getVersion(): String = Build.VERSION.SDK_INT.toString()

    override fun getHost(): String {
        return try {
            SerialNumberUtil.getSerialNumber()
        } catch (exception: Exception) {
            ""
        }
    }

    /**
     * Delegates to getHost, so it also carries the serial number or an empty string.
     */
    override fun getScheme(): String {
        return getHost()
    }

    override fun getUserAgent(): String {
        return try {
            NetWorkUtils.getIpAddress(true)
        } catch (exception: Exception) {
            ""
        }
    }

    override fun getMode(): Int = 47

    override fun getPort(): Int = 2

}
