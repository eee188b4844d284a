/*
 * Exposes a React Native module that forwards JavaScript API requests to ApiCallManager, either
 * blocking or through a promise, converting the request map before the call and the response back
 * to a writable map. It also follows host lifecycle, registering this context with
 * MrnDeviceEventEmitter under its bundle name on resume and unregistering it on destroy.
 */
package com.sankuai.ng.kmp.mrn.bridge.nativemodule

import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.sankuai.ng.business.common.mrnbridge.api.ApiCallManager
import com.sankuai.ng.kmp.common.logger.Logger
import unnamed.MRNInstanceResolver

@ReactModule(name = MRNMsiBridge.NAME)
class MRNMsiBridge(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext),
    LifecycleEventListener {

    init {
        // Without this registration the resume and destroy callbacks never fire, so the bundle is
        // never registered with the emitter.
        reactApplicationContext.addLifecycleEventListener(this)
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * JavaScript blocks until this returns, so the response must be built directly rather than
     * through a callback.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun syncCall(request: ReadableMap): WritableMap {
        val safeRequest = parseApiRequest(request as ReadableNativeMap)
        val safeResponse = ApiCallManager.handleSyncCall(safeRequest)
        return toWritableMap(safeResponse)
    }

    @ReactMethod
    fun asyncCall(request: ReadableMap, promise: Promise) {
        try {
            val safeRequest = parseApiRequest(request as ReadableNativeMap)
            // The promise resolves only from this callback; a failure before or inside
            // handleAsyncCall, including the cast, rejects it.
            ApiCallManager.handleAsyncCall(safeRequest) { safeResponse ->
                promise.resolve(toWritableMap(safeResponse))
            }
        } catch (t: Throwable) {
            promise.reject(t)
        }
    }

    companion object {
        const val NAME = "MRNMsiBridge"
    }

    override fun onHostResume() {
        // If the instance or its bundle cannot be resolved, nothing is registered and an error is
        // logged.
        val bundleName = MRNInstanceResolver.resolve(reactApplicationContext)?.bundle?.name
        if (bundleName != null) {
            MrnDeviceEventEmitter.registerContext(bundleName, reactApplicationContext)
            Logger.d(NAME, "onHostResume 注册bundle：${bundleName}")
        } else {
            Logger.e(NAME, "onHostResume 注册bundle失败，无法获取bundleName")
        }
    }

    /**
     * Pausing keeps the registration; only destroy removes it.
     */
    override fun onHostPause() {
    }

    override fun onHostDestroy() {
        // The name is resolved again rather than stored, so unregistering depends on resolution
        // still succeeding here.
        val bundleName = MRNInstanceResolver.resolve(reactApplicationContext)?.bundle?.name
        if (bundleName != null) {
            MrnDeviceEventEmitter.unregisterContext(bundleName)
            Logger.d(NAME, "onHostPause 反注册bundle：${bundleName}")
        } else {
            Logger.e(NAME, "onHostPause 反注册bundle失败，无法获取bundleName")
        }
    }
}
