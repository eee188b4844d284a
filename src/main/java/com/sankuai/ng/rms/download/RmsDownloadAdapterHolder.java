/*
 * Process-wide singleton holding the RmsDownloadAdapter implementation, which RmsDownloadCenter
 * reads once when its own singleton is created.
 */
package com.sankuai.ng.rms.download;

import com.sankuai.ng.rms.init.AdapterHolder;

import org.jetbrains.annotations.NotNull;

/**
 * RMS下载适配器持有者
 */
public final class RmsDownloadAdapterHolder extends AdapterHolder<RmsDownloadAdapter> {
    
    public static final @NotNull RmsDownloadAdapterHolder INSTANCE = new RmsDownloadAdapterHolder();
    private RmsDownloadAdapterHolder() {
    }
}
