/*
 * Keeps one process-wide manager that builds a single SharkPushServiceImpl and hands it out as an
 * ISharkPushService.
 */
package com.meituan.android.common.horn.extra.sharkpush;

public class SharkPushServiceMgr {

    private ISharkPushService sharkPushService;

    /**
     * Private, so the holder's instance is the only manager.
     */
    private SharkPushServiceMgr() {
        sharkPushService = new SharkPushServiceImpl();
    }

    /**
     * Each call returns the object set in the constructor.
     */
    public ISharkPushService service() {
        return sharkPushService;
    }

    public static SharkPushServiceMgr get() {
        return SharkPushServiceHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE only when get() first touches this class.
     */
    private static class SharkPushServiceHolder {
        private static final SharkPushServiceMgr INSTANCE = new SharkPushServiceMgr();
    }
}
