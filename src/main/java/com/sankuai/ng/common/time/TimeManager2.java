/*
 * Keeps one process-wide time source. createInstance stores the provider in a static field, calls
 * its init once and returns the single instance; getInstance throws until the initialized flag has
 * been set. Only the first provider passed to createInstance is used, because later calls find
 * instance already set and return it unchanged, so getCurrentTime always reads from that first
 * provider.
 */
package com.sankuai.ng.common.time;

/**
 * 时间管理工具类；
 * 先调用{@link TimeManager2#createInstance(TimeProvider)}创建对象，
 * 再调用{@link TimeManager2#getInstance()}获取对象。
 */
public final class TimeManager2 {
    private static TimeProvider timeProvider;

    private static volatile TimeManager2 instance;
    private static boolean initialized;

    private TimeManager2(TimeProvider timeProvider) {
        TimeManager2.timeProvider = timeProvider;
        // This runs inside the synchronized createInstance and only when no instance exists yet,
        // so each process calls init at most once.
        timeProvider.init();
    }

    public synchronized static TimeManager2 createInstance(TimeProvider timeProvider) {
        if (timeProvider == null) {
            throw new IllegalArgumentException("Invalid timeProvider argument");
        }
        markInitialized();
        if (instance == null) {
            instance = new TimeManager2(timeProvider);
        }

        return instance;
    }

    public synchronized static TimeManager2 getInstance() {
        checkInitialized();
        return instance;
    }

    static void markInitialized() {
        initialized = true;
    }

    /**
     * The flag is set by markInitialized, which createInstance calls and which is also reachable
     * from this package.
     */
    private static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("TimeManager::createInstance() needs to be called before TimeManager::getInstance()");
        }
    }

    /**
     * 由 {@link #timeProvider} 来提供。
     *
     * @return 返回当前时间
     */
    public long getCurrentTime() {
        return timeProvider.currentTimeMillis();
    }

}
