/*
 * Holds a preload strategy name, an app id and the strategy content, and derives from the name
 * whether all mini programs or only the service package get preloaded.
 */
package com.meituan.mmp.lib.engine;

/**
 * 预加载策略的配置
 */

public class PreloadStrategyConfig {
    private String preloadStrategy,// 预加载策略
            preloadStrategyAppId,// 小程序的appId
            preloadStrategyStr;// 预加载策略的具体内容

    /**
     * 是否是预加载所有小程序的策略
     */
    public boolean isPreloadAll() {
        return "preloadAll".equals(preloadStrategy);
    }

    /**
     * 是否需要预加载服务包
     */
    public boolean needsPreloadService() {
        // A "preloadAll" strategy also counts as preloading the service package; calling equals on
        // the literal makes a null strategy return false instead of throwing.
        return "preloadAll".equals(preloadStrategy) || "preloadService".equals(preloadStrategy);
    }

    public String getPreloadStrategyStr() {
        return preloadStrategyStr;
    }

    @Override
    public String toString() {
        return "PreloadStrategyConfig{"
                + "preloadStrategy='" + preloadStrategy + '\''
                + ", preloadStrategyAppId='" + preloadStrategyAppId + '\''
                + ", preloadStrategyStr='" + preloadStrategyStr + '\''
                + '}';
    }
}
