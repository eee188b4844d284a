/*
 * Contract for the download engine: creating, retrying, pausing, resuming and deleting tasks,
 * restoring them from storage, handling watermark tasks, and reading or setting the concurrency
 * limit, retry count, download directory and network state. RmsDownloadCenter forwards every call
 * to the implementation registered in RmsDownloadAdapterHolder, so an implementation here defines
 * the behaviour all callers see.
 */
package com.sankuai.ng.rms.download;

import com.sankuai.ng.rms.download.watermark.WatermarkConfig;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseLabeled;

public interface RmsDownloadAdapter extends BaseLabeled {
    @NotNull DownloadResult createWatermarkTask(@NotNull DownloadTaskInfo downloadTask);

    @NotNull DownloadResult downloadFile(@NotNull DownloadTaskInfo downloadTask);

    @NotNull List<DownloadResult> downloadFiles(@NotNull List<DownloadTaskInfo> downloadTaskList);

    boolean clearAllDownloads();

    /**
     * Takes a task id, while the retry methods below take a local id, so callers must pass the
     * matching identifier.
     */
    boolean isFileExist(@NotNull String taskId);

    @NotNull DownloadResult retryTask(@NotNull String localId);

    @NotNull DownloadResult retryWatermarkTask(@NotNull String localId);

    boolean deleteDownload(@NotNull String taskId);

    @NotNull Map<String, Boolean> deleteDownloads(@NotNull List<String> taskIdList);

    boolean pauseDownload(@NotNull String taskId);

    @NotNull DownloadResult resumeDownload(@NotNull String taskId);

    @NotNull List<DownloadFileInfo> getAllDownloadTasks();

    @NotNull List<DownloadResult> restoreDownloadsFromStorage();

    /**
     * The return is untyped and nullable; callers must know the concrete stream type the
     * implementation produces and handle null.
     */
    @Nullable Object getTaskEventStream(@NotNull String taskId);

    void setMaxConcurrentDownloads(int maxConcurrent);

    int getMaxConcurrentDownloads();

    void setMaxRetryTimes(int retryTimes);

    int getMaxRetryTimes();

    void setDownloadDir(@NotNull String downloadDir);

    @NotNull String getDownloadDir();

    boolean isNetworkConnected();

    boolean isWifiConnected();

    @NotNull List<DownloadResult> restoreWatermarkTasks();

    void updateWatermarkConfig(@NotNull WatermarkConfig config);

}
