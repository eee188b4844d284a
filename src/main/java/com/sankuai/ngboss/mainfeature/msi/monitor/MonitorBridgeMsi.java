/*
 * Declares an MSI custom API plugin for monitoring that defines no API methods and exposes only an
 * empty Companion holder.
 */
package com.sankuai.ngboss.mainfeature.msi.monitor;

import com.meituan.msi.api.IMsiCustomApi;

import org.jetbrains.annotations.NotNull;

/**
 * RMS 监控桥接 MSI 插件，当前不注册任何 API。
 */
public final class MonitorBridgeMsi implements IMsiCustomApi {

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
}
