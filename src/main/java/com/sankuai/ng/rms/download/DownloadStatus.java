package com.sankuai.ng.rms.download;

import org.jetbrains.annotations.NotNull;

import unnamed.sv3;
import unnamed.tv3;

public enum DownloadStatus {
    WAITING,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    DELETED,
    WATERMARK_PENDING,
    WATERMARK_PROCESSING;

    /**
     * Built once from values(), so it follows declaration order. Reordering constants changes
     * ordinals.
     */
    private static final sv3 $ENTRIES = tv3.a(values());

    @NotNull
    public static sv3<DownloadStatus> getEntries() {
        return $ENTRIES;
    }
}
