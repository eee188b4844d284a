/*
 * Maps the status text returned by the watermark API onto WatermarkTaskStatus, and decides which
 * statuses allow the file to be downloaded.
 */
package com.sankuai.ng.rms.download.watermark;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class WatermarkApiClientKt {

    /**
     * 解析API返回的status字段
     */
    static WatermarkTaskStatus parseTaskStatus(String value) {
        // Upper-casing with Locale.ROOT makes the match case-insensitive regardless of device
        // locale, so "success" and "Success" both give SUCCESS.
        String upperValue = value != null ? value.toUpperCase(Locale.ROOT) : null;
        // A null status becomes FAILED, the same as any unrecognised text in the default branch,
        // so it never counts as downloadable.
        if (upperValue == null) {
            return WatermarkTaskStatus.FAILED;
        }
        switch (upperValue) {
            case "SUCCESS":
                return WatermarkTaskStatus.SUCCESS;
            case "DEGRADED":
                return WatermarkTaskStatus.DEGRADED;
            case "FAILED":
                return WatermarkTaskStatus.FAILED;
            case "PROCESSING":
                return WatermarkTaskStatus.PROCESSING;
            case "PENDING":
                return WatermarkTaskStatus.PENDING;
            default:
                return WatermarkTaskStatus.FAILED;
        }
    }

    /**
     * 判断状态是否可下载（SUCCESS或DEGRADED均可下载）
     */
    public static boolean isDownloadable(@NotNull WatermarkTaskStatus status) {
        return status == WatermarkTaskStatus.SUCCESS || status == WatermarkTaskStatus.DEGRADED;
    }
}
