/*
 * Assigns the MrnDeviceEventEmitter object as the eventEmitter held by RxEventBridgeManager;
 * registerEmitter only sets that field, so repeated calls keep the same emitter.
 */
package com.sankuai.ng.kmp.mrn.bridge.nativemodule

import com.sankuai.ng.business.common.mrnbridge.api.event.RxEventBridgeManager

/**
 * DeviceEventEmitter 注册器
 */
object DeviceEventEmitterRegistrar {

    /**
     * 注册 DeviceEventEmitter 到 RxEventBridgeManager
     */
    fun registerEmitter() {
        RxEventBridgeManager.eventEmitter = MrnDeviceEventEmitter
    }
}
