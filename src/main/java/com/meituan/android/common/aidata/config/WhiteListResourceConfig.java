/*
 * Holds one static switch shared across threads, starting disabled.
 */
package com.meituan.android.common.aidata.config;

public class WhiteListResourceConfig {

    // 是否启用配置资源
    public static volatile boolean configEnabled = false;

    /**
     * Private, so the class is never instantiated.
     */
    private WhiteListResourceConfig() {
    }
}
