/*
 * Holds a preload strategy name and derives from it whether to preload, and whether to preload
 * everything.
 */
package unnamed;

import android.support.annotation.Nullable;

/**
 * 预加载策略配置
 */
public class PreloadStrategyConfig {
    @Nullable
    private String preloadStrategy;
    private String preloadStrategyAppId;
    private String preloadStrategyStr;

    /**
     * True only for "preloadAll" or "preloadService". Calling equals on the constant makes a null
     * strategy give false instead of throwing.
     */
    public boolean shouldPreload() {
        return "preloadAll".equals(preloadStrategy) || "preloadService".equals(preloadStrategy);
    }

    public boolean isPreloadAll() {
        return "preloadAll".equals(preloadStrategy);
    }


    public String getPreloadStrategyStr() {
        return preloadStrategyStr;
    }

    @Override
    public String toString() {
        return "PreloadStrategyConfig{" +
                "preloadStrategy='" + preloadStrategy + '\'' +
                ", preloadStrategyAppId='" + preloadStrategyAppId + '\'' +
                ", preloadStrategyStr='" + preloadStrategyStr + '\'' +
                '}';
    }
}
