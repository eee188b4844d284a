/*
 * States a download task can be in, including the two watermark steps that DownloadEventKt maps to
 * WatermarkProgress events.
 */
package com.sankuai.ng.rms.download;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
     * Built once from values(), so entries keep declaration order and share one list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DownloadStatus> getEntries() {
        return $ENTRIES;
    }
}
