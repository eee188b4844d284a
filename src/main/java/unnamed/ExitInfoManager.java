/*
 * Reads the system's record of how the app's previous process ended (API 30+) and reports it. It
 * also keeps the last page and resumed activity in CIPStorageCenter for the next launch to read.
 * uploadExitInfo runs only in the main process: it swaps the saved pid and asks ActivityManager
 * for that pid's exit records. It reports the first record whose process name matches, at once for
 * a foreground exit the user did not cause and after 8 seconds otherwise. Reporting uploads ANR
 * and native-crash traces on a background executor, hands an event to MetricsLimiter and notifies
 * ExitInfoNotifier, which is also notified when nothing is reported.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.Internal;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.task.ThreadManager;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.android.common.metricx.utils.StoreUtils;
import com.meituan.metrics.laggy.anr.AnrExitInfoHandler;
import com.meituan.metrics.laggy.anr.ExitInfoNotifier;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取应用退出原因
 */
public class ExitInfoManager {

    /**
     * Double-checked locking; volatile makes the constructed instance visible to other threads
     * once assigned.
     */
    private static volatile ExitInfoManager instance;
    private String lastPageTrack = "";
    private String lastResumeActivity = "";

    /**
     * Set by the first loadLastInfo, so the fields are read from storage once. The getters keep
     * returning the previous session's values even after saveLastInfo writes new ones.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);

    public static ExitInfoManager getInstance() {
        if (instance == null) {
            synchronized (ExitInfoManager.class) {
                if (instance == null) {
                    instance = new ExitInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断退出信息是否需要交给ExitInfoUploader，仅限API 30及以上版本
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private boolean shouldUploadExitInfo(ApplicationExitInfo exitInfo) {
        // Decides per reason whether ExitInfoUploader also receives the record. Some descriptions
        // tied to particular device brands under REASON_UNKNOWN, REASON_SIGNALED and REASON_OTHER
        // are excluded. Permission changes, user stops and unlisted reasons return false.
        switch (exitInfo.getReason()) {
            case ApplicationExitInfo.REASON_UNKNOWN:
                return !Build.BRAND.toUpperCase().contains("HUAWEI")
                        || exitInfo.getDescription() == null
                        || !exitInfo.getDescription().contains("iAwareF[AdvancedKiller](prelaunched)");
            case ApplicationExitInfo.REASON_LOW_MEMORY:
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
                return true;
            case ApplicationExitInfo.REASON_SIGNALED:
                return !Build.BRAND.toUpperCase().contains("HUAWEI");
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                return true;
            case ApplicationExitInfo.REASON_OTHER:
                if (TextUtils.isEmpty(exitInfo.getDescription())) {
                    return true;
                }
                if (exitInfo.getDescription().contains("REQUEST_INSTALL_PACKAGES changed.")) {
                    return false;
                }
                String brand = Build.BRAND.toUpperCase();
                if (brand.contains("HUAWEI")) {
                    return !exitInfo.getDescription().startsWith("empty for");
                } else if (brand.contains("OPPO")) {
                    // The current process name is formatted into the pattern, so only stop
                    // messages naming this process are excluded.
                    return !exitInfo.getDescription().contains(String.format("stop %s due to from pid", ProcessUtils.getCurrentProcessName(ContextProvider.getInstance().getContext())));
                }
                return true;
            case ApplicationExitInfo.REASON_PERMISSION_CHANGE:
            case ApplicationExitInfo.REASON_USER_STOPPED:
            default:
                return false;
        }
    }

    private synchronized void loadLastInfo() {
        // compareAndSet lets only the first caller load, and synchronized makes other callers wait
        // until the fields are set.
        if (loaded.compareAndSet(false, true)) {
            CIPStorageCenter storage = CIPStorageCenter.instance(ContextProvider.getInstance().getContext(), "CIPS_LAST_INFO", 2);
            // Missing keys read as "nil".
            lastPageTrack = storage.getString("last_page_track", "nil");
            lastResumeActivity = storage.getString("last_resume_activity", "nil");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private void reportExitInfo(ApplicationExitInfo exitInfo) {
        // 只有NATIVE CRASH和ANR类型上传堆栈并注入URL
        String logUrl = null;
        // Only ANR and native-crash records get a trace upload. The returned URL, or null, travels
        // with the event.
        if (exitInfo.getReason() == ApplicationExitInfo.REASON_ANR || exitInfo.getReason() == ApplicationExitInfo.REASON_CRASH_NATIVE) {
            logUrl = uploadExitTrace(exitInfo);
            if (exitInfo.getReason() == ApplicationExitInfo.REASON_ANR) {
                AnrExitInfoHandler.getInstance().handle(exitInfo);
            }
        }
        // Every reported record becomes an ExitInfoCollector event and notifies ExitInfoNotifier,
        // whatever its reason.
        MetricsLimiter.getInstance().handleEvent(new ExitInfoCollector(exitInfo, logUrl));
        ExitInfoNotifier.getInstance().notifyExitInfo();
        Logger.getMetricxLogger().d("report ExitInfoEvent. Exit reason: " + exitInfo.getReason());
    }

    public String getLastPageTrack() {
        loadLastInfo();
        return lastPageTrack;
    }

    public String getLastResumeActivity() {
        loadLastInfo();
        // An empty stored value is also returned as "nil".
        return TextUtils.isEmpty(lastResumeActivity) ? "nil" : lastResumeActivity;
    }

    public void saveLastInfo(final String pageTrack, final String resumeActivity) {

        final Context context = ContextProvider.getInstance().getContext();

        // Only the main process writes, matching the main-process check in uploadExitInfo.
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        // Loading first captures the previous session's values in memory before storage is
        // overwritten below.
        loadLastInfo();

        // The pid suffix goes on the page track only; with pid 1234, "Home" is stored as
        // "Home_pid[1234]".
        String pid = "_pid[" + Process.myPid() + "]";
        final CIPStorageCenter storage = CIPStorageCenter.instance(context, "CIPS_LAST_INFO", 2);
        storage.setString("last_page_track", pageTrack + pid);
        storage.setString("last_resume_activity", resumeActivity);
    }

    /**
     * 查询当前进程的历史退出信息并上报
     */
    @SuppressLint("WrongConstant")
    public void uploadExitInfo(final Context context) {

        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        // Set once a matching record is handed off, so the final notification is skipped and left
        // to reportExitInfo, which may run 8 seconds later.
        boolean exitPending = false;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                CIPStorageCenter storage = CIPStorageCenter.instance(context, "metrics_exit_info", 2);
                int lastPid = storage.getInteger("KEY_PID", 0);
                int myPid = Process.myPid();
                // The current pid is stored before the query, so the next launch asks about this
                // process.
                storage.setInteger("KEY_PID", myPid);

                // 上次pid为空，说明没有记录进程结束原因
                int maxNum = lastPid == 0 ? 10 : 1;
                // A saved pid of 0 asks for records of any process, up to 10; a real pid asks for
                // that process's single latest record.
                List<ApplicationExitInfo> exitInfos = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getHistoricalProcessExitReasons(context.getPackageName(), lastPid, maxNum);

                // No exit info, we don't report.
                if (exitInfos.isEmpty()) {
                    // This early return skips the notification at the end, so notify here.
                    ExitInfoNotifier.getInstance().notifyExitInfo();
                    return;
                }

                String procName = ProcessUtils.getCurrentProcessName(context);
                for (ApplicationExitInfo exitInfo : exitInfos) {
                    // Only the first record whose process name equals the current one is handled;
                    // the loop breaks after it.
                    if (TextUtils.equals(procName, exitInfo.getProcessName())) {
                        // 前台进程且不是用户主动结束时立即上报，否则延迟上报
                        if (exitInfo.getImportance() == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && exitInfo.getReason() != ApplicationExitInfo.REASON_USER_REQUESTED
                                && exitInfo.getReason() != ApplicationExitInfo.REASON_USER_STOPPED) {
                            reportExitInfo(exitInfo);
                            // Immediate reports may also go to ExitInfoUploader; delayed ones
                            // never do.
                            if (shouldUploadExitInfo(exitInfo)) {
                                ExitInfoUploader.getInstance().upload(exitInfo);
                            }
                        } else {
                            reportExitInfoDelayed(exitInfo);
                        }
                        exitPending = true;

                        break;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Failures are logged. exitPending stays false unless a record was already handed off,
            // so the notifier still fires below.
            Logger.getMetricsLogger().e("ExitInfoManager", "uploadExitInfo failed: ", throwable);
        }

        if (!exitPending) {
            // 没有处理当前进程的退出信息时也要发出通知
            ExitInfoNotifier.getInstance().notifyExitInfo();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public String uploadExitTrace(ApplicationExitInfo exitInfo) {
        try {
            final InputStream traceStream = exitInfo.getTraceInputStream();
            if (traceStream == null) {
                return null;
            }
            // The name combines the app uuid and the current time in milliseconds. Native-crash
            // traces get no extension and ANR traces get ".txt".
            final String traceFileName = "exitTrace_" + Internal.getAppEnvironment().getUuid() + "_" + System.currentTimeMillis() + ((exitInfo.getReason() == ApplicationExitInfo.REASON_CRASH_NATIVE) ? "" : ".txt");
            // The URL is built from the file name and returned before the background copy and
            // upload below run.
            final String url = "https://storage.example/v1/BUCKET_ID/simple-perf/" + traceFileName;
            Logger.getMetricxLogger().d("Exit Trace url", url);
            // On a background executor the stream is copied into the exitTrace directory and then
            // uploaded; on success TraceFileHelper is given the file's path.
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    BufferedInputStream in = null;
                    BufferedOutputStream out = null;
                    try {
                        File traceDir = StoreUtils.getFile(ContextProvider.getInstance().getContext(), "exitTrace");
                        if (!traceDir.exists()) {
                            traceDir.mkdirs();
                        }
                        final File traceFile = new File(traceDir, traceFileName);
                        in = new BufferedInputStream(traceStream);
                        out = new BufferedOutputStream(new FileOutputStream(traceFile));
                        byte[] buffer = new byte[8192];
                        int numRead = 0;
                        // Copies in 8192-byte chunks while read returns a positive count.
                        while ((numRead = in.read(buffer)) > 0) {
                            out.write(buffer, 0, numRead);
                        }
                        out.flush();
                        TraceUploader.getInstance().upload(traceFile, new RequestCallback() {
                            @Override
                            public void onSuccess() {
                                Logger.getMetricxLogger().d("Exit Trace Upload Success");
                                TraceFileHelper.onUploaded(traceFile.getAbsolutePath());
                            }

                            @Override
                            public void onFailure() {
                                Logger.getMetricxLogger().e("Exit Trace Upload Failed");
                            }
                        });
                    } catch (Throwable t) {
                        // 写入或上传失败时忽略
                    } finally {
                        // Both streams are closed whatever happened in the try block.
                        StreamUtils.closeQuietly(in);
                        StreamUtils.closeQuietly(out);
                    }
                }
            });
            return url;
        } catch (Exception e) {
            // A failure before the task is scheduled returns null, so the event carries no URL.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 延迟8秒上报退出信息
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void reportExitInfoDelayed(final ApplicationExitInfo exitInfo) {
        final Runnable delayUpload = new Runnable() {
            @Override
            public void run() {
                reportExitInfo(exitInfo);
            }
        };

        // Runs reportExitInfo on ThreadManager after 8000 ms; the runnable holds the record until
        // then.
        ThreadManager.getInstance().postRunnableDelayed(delayUpload, 8000L);
    }

    @SuppressLint("SwitchIntDef")
    public String getReasonName(int reason) {
        // Below API 30 every reason maps to "unknown", as do codes not listed below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return "unknown";
        }
        switch (reason) {
            case ApplicationExitInfo.REASON_ANR:
                return "anr";
            case ApplicationExitInfo.REASON_CRASH:
                return "reason_crash";
            case ApplicationExitInfo.REASON_CRASH_NATIVE:
                return "crash_native";
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
                return "dependency_died";
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                return "excessive_resource_usage";
            case ApplicationExitInfo.REASON_EXIT_SELF:
                return "exit_self";
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
                return "initialization_failure";
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                return "low_memory";
            case ApplicationExitInfo.REASON_OTHER:
                return "other";
            case ApplicationExitInfo.REASON_PERMISSION_CHANGE:
                return "permission_change";
            case ApplicationExitInfo.REASON_SIGNALED:
                return "signaled";
            case ApplicationExitInfo.REASON_USER_REQUESTED:
                return "user_requested";
            case ApplicationExitInfo.REASON_USER_STOPPED:
                return "user_stopped";
            default:
                return "unknown";
        }
    }

}
