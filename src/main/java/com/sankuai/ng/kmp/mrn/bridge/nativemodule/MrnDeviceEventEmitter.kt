package com.sankuai.ng.kmp.mrn.bridge.nativemodule

import android.text.TextUtils
import com.facebook.react.bridge.ReactApplicationContext
import com.meituan.android.mrn.engine.MRNInstanceEventEmitter
import com.meituan.android.mrn.engine.MRNInstanceInfo
import com.meituan.android.mrn.utils.MRNInstanceUtils
import com.sankuai.ng.business.common.mrnbridge.api.ApiRequest
import com.sankuai.ng.business.common.mrnbridge.api.DeviceEventEmitter
import com.sankuai.ng.kmp.common.logger.Logger
import java.util.WeakHashMap

/**
 * DeviceEventEmitter MRN 实现
 * 向已注册的 MRN 页面发送事件
 *
 * @Package com.sankuai.ng.kmp.mrn.bridge.nativemodule
 */
object MrnDeviceEventEmitter : DeviceEventEmitter {

    private const val TAG = "DeviceEventEmitterImpl"

    /**
     * Keys are held weakly and contexts strongly, so an entry can vanish once nothing else
     * references its bundle-name string.
     */
    private val contexts = WeakHashMap<String, ReactApplicationContext>()

    /**
     * 注册 bundle 对应的 ReactContext
     *
     * @param bundleName MRN bundle 名称
     * @param context    对应的 ReactApplicationContext
     */
    fun registerContext(bundleName: String, context: ReactApplicationContext) {
        // Registering the same bundle name again replaces the earlier context.
        contexts[bundleName] = context
    }

    /**
     * 注销 bundle 对应的 ReactContext
     *
     * @param bundleName MRN bundle 名称
     */
    fun unregisterContext(bundleName: String) {
        contexts.remove(bundleName)
    }

    override fun emit(targetBundleName: String, request: ApiRequest) {
        // An empty target name broadcasts to every registered bundle instead of one.
        if (TextUtils.isEmpty(targetBundleName)) {
            for ((_, ctx) in contexts) {
                val registry = MRNInstanceUtils.findInstance(ctx)
                emitToBundle(registry, request)
            }
        } else {
            val registry = MRNInstanceUtils.findInstance(contexts[targetBundleName])
            emitToBundle(registry, request)
        }
    }

    /**
     * 向单个 MRN 实例发送事件，不回发给事件来源
     *
     * @param registry 当前 MRN 实例
     * @param request  事件请求
     */
    private fun emitToBundle(registry: MRNInstanceInfo?, request: ApiRequest) {
        Logger.i(TAG, "DeviceEventEmitterImpl.emitToBundle() ")
        // Nothing is sent when registry is null or when from equals registry.bundleName, so an event
        // is not echoed back to its source.
        if (registry != null && request.innerArgs.from != registry.bundleName) {
            MRNInstanceEventEmitter.emit(registry, request.name, toWritableMap(request))
        }
    }
}
