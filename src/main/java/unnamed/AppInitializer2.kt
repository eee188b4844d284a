package unnamed

/**
 * 应用初始化器
 */
object AppInitializer {

    /**
     * 初始化所有模块
     */
    fun init() {
        // 1. 初始化 RxEventBridge 模块
        RxEventBridgeInitializer.init()

        // 2. 注册 API
        MrnApiRegistrar.registerApis()
        // Calling init twice repeats the emitter setup and both API registrations.
        ApiRegistry.registerApis()
    }
}
