/*
 * Keeps a map from bundle name to React context and forwards ApiRequest events to the MRN instance
 * resolved for one named bundle, or to every registered bundle when the name is empty. Callers
 * register contexts with addContext and drop them with removeContext. emitToBundle skips null
 * instances and applies the from check.
 */
package unnamed

import android.text.TextUtils
import com.facebook.react.bridge.ReactApplicationContext
import com.meituan.android.mrn.engine.b
import com.meituan.android.mrn.engine.c
import com.sankuai.ng.business.common.mrnbridge.api.ApiRequest
import com.sankuai.ng.business.common.mrnbridge.api.DeviceEventEmitter
import com.sankuai.ng.kmp.common.logger.Logger
import java.util.WeakHashMap

object MrnDeviceEventEmitter : DeviceEventEmitter {
    private val tag = "DeviceEventEmitterImpl"
    /**
     * WeakHashMap holds its String keys weakly, so an entry can disappear once nothing else
     * references that bundle-name string. Adding the same name again replaces the stored context.
     */
    private val contextsByBundle = WeakHashMap<String, ReactApplicationContext>()

    override fun emit(targetBundleName: String, request: ApiRequest) {
        if (TextUtils.isEmpty(targetBundleName)) {
            for ((_, context) in contextsByBundle) {
                val instance: b = MRNInstanceResolver.getCurrentMRNInstance(context)
                emitToBundle(instance, request)
            }
        } else {
            val instance: b = MRNInstanceResolver.getCurrentMRNInstance(contextsByBundle[targetBundleName])
            emitToBundle(instance, request)
        }
    }

    fun addContext(bundleName: String, context: ReactApplicationContext) {
        contextsByBundle[bundleName] = context
    }

    fun removeContext(bundleName: String) {
        contextsByBundle.remove(bundleName)
    }

    private fun emitToBundle(instance: b?, request: ApiRequest) {
        Logger.i(tag, "DeviceEventEmitterImpl.emitToBundle() ")
        if (instance != null) {
            // 若 from 与目标 bundle 的值相等，则不向其发布
            if (request.innerArgs.from != instance.l)
                c.n(instance, request.name, ApiRequestMapper.toWritableMap(request))
        }
    }
}
