/*
 * Default pool settings: pool type and core size come from PoolDefaults, with at most 10 threads,
 * 10 seconds keep-alive, a queue of 10 and no monitor delay; other options keep the base-class
 * defaults.
 */
package com.sankuai.android.jarvis;

/**
 * 默认池配置
 */
public class DefaultPoolConfig extends PoolConfig {

    @Override
    protected int getPoolType() {
        return PoolDefaults.DEFAULT_POOL_TYPE;
    }

    @Override
    protected int getStrategy() {
        return 1;
    }

    @Override
    protected int getCorePoolSize() {
        return PoolDefaults.DEFAULT_STRATEGY;
    }

    @Override
    protected int getMaxPoolSize() {
        return 10;
    }

    @Override
    protected long getKeepAliveSeconds() {
        return 10;
    }

    @Override
    protected int getQueueCapacity() {
        return 10;
    }

    @Override
    protected long getInitialDelay() {
        return 0;
    }
}
