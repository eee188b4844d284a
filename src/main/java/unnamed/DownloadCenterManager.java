/*
 * Configures the shared download center from a JSON config stored in shared preferences under
 * "paas_config". initialize sets the download directory, concurrency and retry limits, then
 * applies watermark polling settings. It restores stored downloads and watermark tasks only when a
 * merchant number, a nonzero account id and enable_restore are all present. updateDownloadDir
 * re-resolves the per-account directory and, if it changed, pauses active tasks before switching
 * to it. Every config read goes through loadPaasConfig, which yields null on a parse failure.
 */
package unnamed;

import com.sankuai.ng.rms.download.DownloadFileInfo;
import com.sankuai.ng.rms.download.DownloadStatus;
import com.sankuai.ng.rms.download.RmsDownloadCenter;
import com.sankuai.ng.common.info.UserCenter;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.downloadcenter.DownloadCenterConfig;
import com.sankuai.ngboss.mainfeature.downloadcenter.PaasConfigDownloadCenterHornControlTO;
import com.sankuai.ngboss.mainfeature.downloadcenter.WatermarkHornConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadCenterManager {

    @NotNull
    public static final DownloadCenterManager instance = new DownloadCenterManager();

    /**
     * Set only after a complete, successful initialize. An exception anywhere leaves it false, so
     * a later call tries again.
     */
    private static volatile boolean initialized = false;

    private DownloadCenterManager() {}

    /**
     * Static synchronized locks the class, so two concurrent callers cannot both pass the
     * initialized check and configure twice.
     */
    public static final synchronized void initialize() {
        DownloadCenterManager manager = DownloadCenterManager.instance;
        if (initialized) {
            ELog.debug("DownloadCenterManager", "RMS下载模块已初始化，跳过重复初始化");
            return;
        }
        try {
            DownloadCenterConfig config = manager.getDownloadCenterConfig();

            String userId = RuntimeEnv.ins().getMerchantNo();
            int accountId = UserCenter.getInstance2().getAccountId();

            // Resolving the directory also creates it on disk if it is missing.
            String downloadDir = manager.resolveDownloadDir();

            RmsDownloadCenter downloadCenter = RmsDownloadCenter.INSTANCE;
            downloadCenter.setDownloadDir(downloadDir);
            downloadCenter.setMaxConcurrentDownloads(config.getMax_concurrent_downloads());
            downloadCenter.setMaxRetryTimes(config.getMax_retry_times());

            // Runs before the restore below and catches its own exceptions, so a bad watermark
            // config never aborts initialization.
            applyWatermarkConfig();

            // Restore needs all three conditions. For example, accountId 0 skips restore even when
            // enable_restore is true. A null merchant number would throw here; the catch below
            // logs it and initialized stays false.
            if (!userId.isEmpty() && accountId != 0 && config.getEnable_restore()) {
                List<?> restoredDownloads = downloadCenter.restoreDownloadsFromStorage();
                List<?> wmTasks = downloadCenter.restoreWatermarkTasks();
                ELog.debug(
                        "DownloadCenterManager",
                        "RMS下载模块初始化成功，下载路径: " + downloadDir + "，恢复任务数: " +
                                restoredDownloads.size() + "，恢复水印任务数: " + wmTasks.size());
            } else {
                // The logged reason is "restore disabled" when both identifiers are present,
                // otherwise "missing merchant/account".
                String reason = !userId.isEmpty() && accountId != 0 ? "未启用下载恢复" : "未拿到商户号/账号";
                ELog.debug("DownloadCenterManager", "RMS下载模块初始化成功（" + reason + "），下载路径: " + downloadDir +
                        "，不恢复任务");
            }
            initialized = true;
        } catch (Exception e) {
            ELog.error("DownloadCenterManager", "RMS下载模块初始化失败", e);
        }
    }

    /**
     * Also callable on its own to re-apply settings. If the config or its watermark section is
     * missing, the center's current polling settings are left as they are, and failures are only
     * logged.
     */
    public static final void applyWatermarkConfig() {
        DownloadCenterManager manager = DownloadCenterManager.instance;
        try {
            PaasConfigDownloadCenterHornControlTO config = manager.loadPaasConfig();
            WatermarkHornConfig wmConfig = config != null ? config.resolvedWatermarkConfig() : null;
            if (wmConfig != null) {
                RmsDownloadCenter.INSTANCE.updateWatermarkConfig(wmConfig.toWatermarkConfig());
                ELog.info("DownloadCenterManager",
                        "水印轮询配置已应用: interval=" + wmConfig.getWm_poll_interval_ms() + "ms, timeout=" + wmConfig.getWm_task_timeout_ms() + "ms, maxErrors=" + wmConfig.getWm_max_consecutive_errors());
            } else {
                ELog.debug("DownloadCenterManager", "watermark_config 未配置，使用 SDK 默认轮询配置");
            }
        } catch (Exception e) {
            ELog.error("DownloadCenterManager", "应用水印配置失败", e);
        }
    }

    @NotNull
    public static final DownloadCenterConfig getDownloadCenterConfig() {
        DownloadCenterManager manager = DownloadCenterManager.instance;
        PaasConfigDownloadCenterHornControlTO config = manager.loadPaasConfig();
        if (config == null) {
            // all fields take their default values
            config = new PaasConfigDownloadCenterHornControlTO();
        }
        ELog.info("DownloadCenterManager", "获取Horn配置：" + config);
        return config.resolvedDownloadCenterConfig();
    }

    /**
     * Does nothing when the resolved path equals the current one, for example when the same
     * merchant and account log in again.
     */
    public static final void updateDownloadDir() {
        DownloadCenterManager manager = DownloadCenterManager.instance;
        try {
            String newDownloadDir = manager.resolveDownloadDir();
            RmsDownloadCenter downloadCenter = RmsDownloadCenter.INSTANCE;
            if (newDownloadDir.equals(downloadCenter.getDownloadDir())) {
                return;
            }

            Iterable<DownloadFileInfo> downloadFileInfos = downloadCenter.getAllDownloadTasks();
            // Only DOWNLOADING and WAITING tasks are gathered first and paused in a second pass,
            // so pausing never runs while the center's task collection is being iterated.
            ArrayList<DownloadFileInfo> downloadFileInfos2 = new ArrayList<DownloadFileInfo>();
            for (DownloadFileInfo file : downloadFileInfos) {
                DownloadStatus status = file.getStatus();
                if (status == DownloadStatus.DOWNLOADING || status == DownloadStatus.WAITING) {
                    downloadFileInfos2.add(file);
                }
            }
            for (DownloadFileInfo file : downloadFileInfos2) {
                RmsDownloadCenter.INSTANCE.pauseDownload(file.getId());
                ELog.debug("DownloadCenterManager", "暂停下载任务: " + file.getId());
            }

            // The directory is switched only after the active tasks are paused.
            downloadCenter.setDownloadDir(newDownloadDir);

            DownloadCenterConfig config = manager.getDownloadCenterConfig();
            // Unlike initialize, this checks only enable_restore and not the identifiers. With no
            // identifiers, the rms_download default directory is the one restored from.
            if (config.getEnable_restore()) {
                List<?> restoredFiles = RmsDownloadCenter.INSTANCE.restoreDownloadsFromStorage();
                List<?> restoredTasks = RmsDownloadCenter.INSTANCE.restoreWatermarkTasks();
                ELog.info("DownloadCenterManager", "更新RMS下载路径成功: " +
                        newDownloadDir + ", 恢复任务数: " + restoredFiles.size() + "，恢复水印任务数: " + restoredTasks.size());
            } else {
                ELog.info("DownloadCenterManager",
                        "更新RMS下载路径成功: " + newDownloadDir + "，未恢复任务");
            }
        } catch (Exception e) {
            // A failure part-way can leave tasks paused while the directory is unchanged; it is
            // logged as a warning, not rethrown.
            ELog.warn("DownloadCenterManager", "更新RMS下载路径失败", e);
        }
    }

    @NotNull
    public final String resolveDownloadDir() {
        String userId = RuntimeEnv.ins().getMerchantNo();
        int accountId = UserCenter.getInstance2().getAccountId();

        File baseDir = new File(AppConstants.rootDir, "rms_download");

        if (!userId.isEmpty() && accountId != 0) {
            baseDir = new File(new File(new File(AppConstants.rootDir, "Download"), userId), String.valueOf(accountId));
            ELog.debug("DownloadCenterManager", "使用商户号+账号ID特定下载路径: " + baseDir.getPath());
        } else {
            ELog.debug("DownloadCenterManager",
                    "商户号/userId为空，使用默认下载路径: " + baseDir.getPath());
        }

        try {
            if (!baseDir.exists()) {
                boolean created = baseDir.mkdirs();
                if (created) {
                    ELog.info("DownloadCenterManager", "创建下载目录成功: " + baseDir.getPath());
                } else {
                    ELog.warn("DownloadCenterManager",
                            "创建下载目录失败: " + baseDir.getPath());
                }
            }
        } catch (Exception e) {
            ELog.error("DownloadCenterManager", "创建下载目录异常: " + baseDir.getPath(), e);
        }

        return baseDir.getPath();
    }

    @Nullable
    public final PaasConfigDownloadCenterHornControlTO loadPaasConfig() {
        String str = SharedPrefs.getDefaultInstance().getString("paas_config");
        try {
            return JsonUtils3.fromJson(str, PaasConfigDownloadCenterHornControlTO.class);
        } catch (Exception e) {
            ELog.error("DownloadCenterHorn", "PaasConfigDownloadCenterHornControlTO解析异常: " + str, e);
            return null;
        }
    }
}
