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
    override val isDebug: Boolean
        get() = false

    override val baseUrl: String
        get() = Build.MODEL

    override val appKey: String
        get() = RuntimeEnv.ins().getChannel();

    override val secret: String
        get() = Build.BRAND

    override val channel2: String
        get() = secret

    override val version: String
        get() = Build.VERSION.SDK_INT.toString()

    override val host: String
        get() {
            return try {
                DeviceIdUtils.getSerialNumber()
            } catch (exception: Exception) {
                ""
            }
        }

    override val scheme: String
        get() {
            return host
        }

    override val userAgent: String
        get() {
            return try {
                NetworkUtils.getIPAddress()
            } catch (exception: Exception) {
                ""
            }
        }

    override val mode: Int
        get() = 47

    override val port: Int
        get() = 2

}
