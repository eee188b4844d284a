package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.event.RxEventBridgeManager

/**
 * MRN 事件桥接初始化器
 */
object RxEventBridgeInitializer {

    /**
     * 初始化 RxEventBridge 模块
     *
     * 注册 MrnDeviceEventEmitter 作为 EventEmitter
     */
    fun init() {
        // 注册 MRN 设备事件发射器
        RxEventBridgeManager.setEventEmitter(MrnDeviceEventEmitter)
    }
}
