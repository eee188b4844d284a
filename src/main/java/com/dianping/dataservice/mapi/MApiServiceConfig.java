/*
 * Holds the single process-wide MApiServiceProvider that config sets and getProvider returns, so
 * config must run before any getProvider call.
 */
package com.dianping.dataservice.mapi;

import android.support.annotation.Keep;

/**
 * Mapi 配置
 */
@Keep
public class MApiServiceConfig {
    /**
     * Mapi Service Provider
     */
    private static MApiServiceProvider provider;

    /**
     * 获取Provider
     */
    public static MApiServiceProvider getProvider() {
        if (provider != null) {
            return provider;
        }
        throw new IllegalStateException("must config MApiServiceProvider by MApiServiceConfig.config()");
    }

    /**
     * 设置Provider
     */
    public static void config(MApiServiceProvider provider) {
        // A null argument is ignored, so once a provider is set it can be replaced but never
        // cleared.
        if (provider != null) {
            MApiServiceConfig.provider = provider;
        }
    }
}
