/*
 * Registers a plugin that reports a network environment to the Yoda verification library, picked
 * from HostConstants.priorities by index.
 */
package com.meituan.epassport.base;

import com.meituan.epassport.base.network.HostConstants;

public class YodaEnvHelper {
    /**
     * 设置 Yoda 的网络环境，越界时使用 0。
     *
     * @param originEnv 环境下标
     */
    public static void setYodaEnv(int originEnv) {
        // Example: with three priorities, an index of -1 or 3 falls back to 0.
        if (originEnv < 0 || originEnv >= HostConstants.priorities.length) {
            originEnv = 0;
        }
        // The anonymous plugin needs an effectively final copy of the clamped index.
        final int finalEnv = originEnv;
        com.meituan.android.yoda.plugins.YodaPluginManager.getInstance().registerPlugin(
                new com.meituan.android.yoda.plugins.YodaNetEnvPlugin() {
            @Override
            public int getNetEnv() {
                return HostConstants.priorities[finalEnv];
            }
        });
    }
}
