/*
 * Turns integer codes from NetworkUtil.getNetworkType into NetworkType values, either once or on
 * every connectivity change. observeNetworkType looks up the type once and calls its callback
 * right away. registerNetworkReceiver publishes each change as a networkTypeChange event carrying
 * the type's value string. The code table is repeated in both places and must be kept in step.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.dianping.titans.utils.NetworkUtil
import com.sankuai.ng.business.common.mrnbridge.api.event.PublishOptions
import com.sankuai.ng.business.common.mrnbridge.api.event.RMSEventManager
import com.sankuai.ng.common.utils.AppContext
import com.sankuai.ng.kmp.common.logger.Logger

object NetworkTypeUtils {

    fun observeNetworkType(networkType: String?, callback: (NetworkType) -> Unit) {
        val netType = NetworkUtil.getNetworkType(AppContext.getContext(), networkType)
        // Codes 0, 1 and 3 to 6 have entries; any other code, 2 included, becomes UNKNOWN.
        val type = when (netType) {
            0 -> NetworkType.NONE
            1 -> NetworkType.WIFI
            3 -> NetworkType.MOBILE_2G
            4 -> NetworkType.MOBILE_3G
            5 -> NetworkType.MOBILE_4G
            6 -> NetworkType.MOBILE_5G
            else -> NetworkType.UNKNOWN
        }
        callback(type)
    }

    fun registerNetworkReceiver() {
        val intentFilter = IntentFilter()
        val netChangeAction = "android.net.conn.CONNECTIVITY_CHANGE"

        intentFilter.addAction(netChangeAction)

        Logger.i("NetworkTypeUtils", "registerNetworkChange注册成功")

        // The receiver is registered on the application context rather than an activity, so it is
        // not tied to any screen's lifetime.
        AppContext.getContext().registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (!TextUtils.equals(intent.action, netChangeAction)) {
                        return
                    }
                    // 过滤 监听开始时的粘性广播
                    if (isInitialStickyBroadcast) {
                        return
                    }

                    // Here the second argument is a fixed string, not a caller-supplied value as
                    // in observeNetworkType.
                    val netType = NetworkUtil.getNetworkType(AppContext.getContext(), "YOUR_PRIVACY_TOKEN")
                    val type = when (netType) {
                        0 -> NetworkType.NONE
                        1 -> NetworkType.WIFI
                        3 -> NetworkType.MOBILE_2G
                        4 -> NetworkType.MOBILE_3G
                        5 -> NetworkType.MOBILE_4G
                        6 -> NetworkType.MOBILE_5G
                        else -> NetworkType.UNKNOWN
                    }
                    Logger.i("NetworkTypeUtils", "接收到网络变化,给JS发送消息")

                    RMSEventManager.publish(
                        PublishOptions(
                            "networkTypeChange",
                            type.value
                        )
                    )
                }
            },
            intentFilter
        )
    }
}
