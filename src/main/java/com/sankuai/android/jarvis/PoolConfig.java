/*
 * Abstract thread-pool settings: subclasses must supply pool type, strategy, core and max thread
 * counts, keep-alive time, queue capacity and monitor start delay. Other hooks have overridable
 * defaults: no listener, core threads may time out, no monitoring, no prestart, growth allowed.
 */
package com.sankuai.android.jarvis;

/**
 * 池配置类
 * 子类根据需求修改或添加配置项
 * @see DefaultPoolConfig 默认pool配置
 */
public abstract class PoolConfig {
    /**
     * 获取池类型
     */
    protected abstract int getPoolType();

    /**
     * 获取策略类型
     */
    protected abstract int getStrategy();

    /**
     * 核心线程数
     */
    protected abstract int getCorePoolSize();

    /**
     * 最大线程数
     */
    protected abstract int getMaxPoolSize();

    /**
     * 线程存活时间
     */
    protected abstract long getKeepAliveSeconds();

    /**
     * 缓冲队列容量
     */
    protected abstract int getQueueCapacity();

    /**
     * 运行回调
     */
    protected ThreadListener getListener() {
        // Null means no listener unless a subclass overrides this.
        return null;
    }

    /**
     * 是否允许核心线程超时回收
     */
    protected boolean isAllowCoreTimeout() {
        return true;
    }

    /**
     * 是否支持自动监控
     */
    protected boolean isMonitored() {
        return false;
    }

    /**
     * 获取监控初始延迟
     */
    protected abstract long getInitialDelay();

    //**********其他一些可用参数**********
    protected boolean isPreStart() {
        return false;
    }

    protected boolean isAllowGrowth() {
        return true;
    }
}
