package com.sankuai.ng.rms.download.watermark;

import com.sankuai.ng.rms.download.DownloadFileInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 水印任务持久化存储
 */
public interface WatermarkTaskDB {

    /** 插入任务 */
    boolean insert(@NotNull DownloadFileInfo task);

    /** 删除任务 */
    boolean delete(@NotNull String id);

    /** 更新任务 */
    boolean update(@NotNull DownloadFileInfo task);

    /** 根据ID查询 */
    @Nullable
    DownloadFileInfo queryById(@NotNull String id);

    /** 根据水印任务ID查询 */
    @Nullable
    DownloadFileInfo queryByTaskId(@NotNull String taskId);

    /** 查询所有待处理的水印任务 */
    @NotNull
    List<DownloadFileInfo> queryPendingWatermarkTasks();

    /** 查询所有任务 */
    @NotNull
    List<DownloadFileInfo> queryAll();

    /** 按任务类型查询 */
    @NotNull
    List<DownloadFileInfo> queryByTaskType(@NotNull String taskType);
}
