/*
 * Extension helpers for the watermark flow: one maps a download's current status to the event to
 * emit, the other tells whether a status ends that flow.
 */
package com.sankuai.ng.rms.download;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEventKt {
    /**
     * Both watermark states map to WatermarkProgress, and Failed is built with no cause; WAITING,
     * PAUSED and DELETED fall through to a plain Progress event.
     */
    public static final @NotNull DownloadEvent toWatermarkStateEvent(@NotNull DownloadFileInfo info) {
        Intrinsics.checkNotNullParameter(info, "<this>");
        DownloadEvent alpha;
        switch (info.getStatus()) {
            case WATERMARK_PENDING:
            case WATERMARK_PROCESSING:
                alpha = new DownloadEvent.WatermarkProgress(info);
                break;
            case DOWNLOADING:
                alpha = new DownloadEvent.Started(info);
                break;
            case FAILED:
                alpha = new DownloadEvent.Failed(info, null);
                break;
            case COMPLETED:
                alpha = new DownloadEvent.Completed(info);
                break;
            default:
                alpha = new DownloadEvent.Progress(info);
        }
        return alpha;
    }

    /**
     * Only FAILED and COMPLETED are terminal here, so PAUSED and DELETED count as still in
     * progress.
     */
    public static final boolean isWatermarkTerminal(@NotNull DownloadStatus status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        return status == DownloadStatus.FAILED || status == DownloadStatus.COMPLETED;
    }
}
