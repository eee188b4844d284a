/*
 * Singleton facade that exposes the RmsDownloadAdapter API by forwarding each call unchanged to
 * the adapter registered in RmsDownloadAdapterHolder. The adapter is captured once during class
 * initialization, so it must be registered in the holder before anything first touches
 * RmsDownloadCenter.INSTANCE, and a later replacement in the holder is not seen. Reference
 * parameters are checked for null first, so a null argument from Java fails here before reaching
 * the adapter; no other validation or state is added.
 */
package com.sankuai.ng.rms.download;

import com.sankuai.ng.rms.download.watermark.WatermarkConfig;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing the same interface lets callers use the center wherever an adapter is expected
 * while it remains a pass-through.
 */
public final class RmsDownloadCenter implements RmsDownloadAdapter {
    public static final @NotNull RmsDownloadCenter INSTANCE;
    /**
     * Fixed reference taken from the holder at construction; every method reads it and none
     * reassigns it.
     */
    private final RmsDownloadAdapter adapter;

    private RmsDownloadCenter() {
        // Runs once from the static initializer; whatever the holder returns at that moment is
        // used for the object's whole lifetime.
        this.adapter = RmsDownloadAdapterHolder.INSTANCE.getAdapter();
    }

    static {
        // Class initialization creates the only instance, so the first access to INSTANCE triggers
        // the holder lookup.
        RmsDownloadCenter alpha = new RmsDownloadCenter();
        INSTANCE = alpha;
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull DownloadResult createWatermarkTask(@NotNull DownloadTaskInfo downloadTask) {
        // checkNotNullParameter throws a NullPointerException naming the parameter when a Java
        // caller passes null, so the adapter never receives null here; the other checks below work
        // the same way.
        Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
        return this.adapter.createWatermarkTask(downloadTask);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull DownloadResult downloadFile(@NotNull DownloadTaskInfo downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
        return this.adapter.downloadFile(downloadTask);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull List<DownloadResult> downloadFiles(@NotNull List<DownloadTaskInfo> downloadTaskList) {
        Intrinsics.checkNotNullParameter(downloadTaskList, "downloadTaskList");
        return this.adapter.downloadFiles(downloadTaskList);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public boolean isFileExist(@NotNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        return this.adapter.isFileExist(taskId);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull DownloadResult retryTask(@NotNull String localId) {
        Intrinsics.checkNotNullParameter(localId, "localId");
        return this.adapter.retryTask(localId);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull DownloadResult retryWatermarkTask(@NotNull String localId) {
        Intrinsics.checkNotNullParameter(localId, "localId");
        return this.adapter.retryWatermarkTask(localId);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public boolean deleteDownload(@NotNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        return this.adapter.deleteDownload(taskId);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull Map<String, Boolean> deleteDownloads(@NotNull List<String> taskIdList) {
        Intrinsics.checkNotNullParameter(taskIdList, "taskIdList");
        return this.adapter.deleteDownloads(taskIdList);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public boolean pauseDownload(@NotNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        return this.adapter.pauseDownload(taskId);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull DownloadResult resumeDownload(@NotNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        return this.adapter.resumeDownload(taskId);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull List<DownloadFileInfo> getAllDownloadTasks() {
        return this.adapter.getAllDownloadTasks();
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull List<DownloadResult> restoreDownloadsFromStorage() {
        return this.adapter.restoreDownloadsFromStorage();
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @Nullable Object getTaskEventStream(@NotNull String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        return this.adapter.getTaskEventStream(taskId);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public void setMaxConcurrentDownloads(int maxConcurrent) {
        // The value is passed through as given; whether zero or negative limits are accepted is
        // left to the adapter.
        this.adapter.setMaxConcurrentDownloads(maxConcurrent);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public int getMaxConcurrentDownloads() {
        return this.adapter.getMaxConcurrentDownloads();
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public void setMaxRetryTimes(int retryTimes) {
        this.adapter.setMaxRetryTimes(retryTimes);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public int getMaxRetryTimes() {
        return this.adapter.getMaxRetryTimes();
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public void setDownloadDir(@NotNull String downloadDir) {
        // On null, the parameter name reported is the Kotlin setter placeholder rather than
        // downloadDir.
        Intrinsics.checkNotNullParameter(downloadDir, "<set-?>");
        this.adapter.setDownloadDir(downloadDir);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull String getDownloadDir() {
        return this.adapter.getDownloadDir();
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public boolean isNetworkConnected() {
        return this.adapter.isNetworkConnected();
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public boolean isWifiConnected() {
        return this.adapter.isWifiConnected();
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public @NotNull List<DownloadResult> restoreWatermarkTasks() {
        return this.adapter.restoreWatermarkTasks();
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public void updateWatermarkConfig(@NotNull WatermarkConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.adapter.updateWatermarkConfig(config);
    }

    @Override // com.sankuai.ng.rms.download.RmsDownloadAdapter
    public boolean clearAllDownloads() {
        // Only forwards the call; what gets cleared and what the returned flag means are decided
        // by the adapter.
        return this.adapter.clearAllDownloads();
    }
}
