/*
 * Reads the system's record of how this app's main process last ended, on Android 11 and later,
 * and passes it to the metrics and crash reporters; it also keeps the last page and activity of
 * the previous process. uploadExitInfo handles the first exit record whose process name matches
 * the current one. It reports the record at once when the process died in the foreground for a
 * reason other than a user request, and after an 8-second delay otherwise. For ANR and
 * native-crash exits, reportExitInfo copies the system trace to a file, uploads it on a background
 * executor, and puts the expected remote URL into the cached event. Page info is read from storage
 * once per process, so the getters return the previous process's values even after saveLastInfo
 * writes new ones.
 */
package com.meituan.metrics.exitinfo;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.Internal;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.task.ThreadManager;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.android.common.metricx.utils.StoreUtils;
import com.meituan.crashreporter.ExitInfoReporter;
import com.meituan.metrics.cache.MetricsCacheManager;
import com.meituan.metrics.laggy.anr.AnrExitReporter;
import com.meituan.metrics.laggy.anr.AnrMonitor;
import com.meituan.metrics.model.ExitInfoEvent;
import com.meituan.shadowsong.mss.MssUploader;
import com.meituan.shadowsong.mss.UploadCallback;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.common.utils.IoUtils;
import com.sankuai.common.utils.ProcessUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExitInfoManager {
    private static volatile ExitInfoManager instance;

    /**
     * These hold the previous process's values once loadLastInfo has run, and stay empty until
     * then.
     */
    private String lastPageTrack = "";
    private String lastResumeActivity = "";
    /**
     * Set by the first loadLastInfo call, so storage is read only once per process.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Double-checked locking: the volatile field lets other threads see the fully built instance
     * without taking the lock.
     */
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

    public void uploadExitInfo(Context context) {
        // Only the main process reports, and each call hands on at most one exit record.
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        boolean reported = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                CIPStorageCenter storageCenter = CIPStorageCenter.instance(context, "metrics_exit_info", 2);
                // This run's pid is saved before the query, so the next launch asks about this
                // process; 0 means no pid was saved yet.
                int lastPid = storageCenter.getInteger("KEY_PID", 0);
                storageCenter.setInteger("KEY_PID", Process.myPid());
                // With a saved pid, the query is filtered to that pid and returns at most one
                // record. With none, pid 0 matches every process, so up to 10 records are fetched
                // for the loop to search.
                int num = lastPid == 0 ? 10 : 1;
                List<ApplicationExitInfo> exitReasons = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                        .getHistoricalProcessExitReasons(context.getPackageName(), lastPid, num);
                // Returning here skips the AnrMonitor reset at the end of the method.
                if (exitReasons.isEmpty()) {
                    return;
                }
                String curProcessName = ProcessUtils.getCurrentProcessName(context);
                for (ApplicationExitInfo info : exitReasons) {
                    // Records of the app's other processes are passed over, and only the first
                    // match is handled.
                    if (TextUtils.equals(curProcessName, info.getProcessName())) {
                        if (info.getImportance() == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && info.getReason() != ApplicationExitInfo.REASON_USER_REQUESTED
                                && info.getReason() != ApplicationExitInfo.REASON_USER_STOPPED) {  // 前台退出
                            reportExitInfo(info);
                            if (shouldReport(info)) {
                                ExitInfoReporter.getInstance().report(info);
                            }
                        } else {
                            reportExitInfoDelayed(info);
                        }

                        // reportExitInfo resets AnrMonitor itself, so the reset below runs only
                        // when no record matched or the query threw.
                        reported = true;
                        break;
                    }
                }

            }
        } catch (Throwable t) {
            // Any throwable is logged, and control still reaches the reset check.
            Logger.getMetricsLogger().e("ExitInfoManager", "uploadExitInfo failed: ", t);
        }
        if (!reported) {
            AnrMonitor.getInstance().reset();
        }
    }


    private void reportExitInfo(ApplicationExitInfo info) {
        String trace = null;
        // For ANR and native-crash exits the trace is uploaded first, so the event can carry its
        // remote URL. The URL is null for other reasons, or when there is no trace.
        if (info.getReason() == ApplicationExitInfo.REASON_ANR || info.getReason() == ApplicationExitInfo.REASON_CRASH_NATIVE) {
            trace = uploadExitTrace(info);
            if (info.getReason() == ApplicationExitInfo.REASON_ANR) {
                AnrExitReporter.getInstance().report(info);
            }
        }
        MetricsCacheManager.getInstance().report(new ExitInfoEvent(info, trace));
        AnrMonitor.getInstance().reset();
        Logger.getMetricxLogger().d("report ExitInfoEvent. Exit reason: " + info.getReason());
    }

    /**
     * Runs reportExitInfo on ThreadManager after 8000 ms; the anonymous Runnable keeps the record
     * until then.
     */
    private void reportExitInfoDelayed(final ApplicationExitInfo info) {
        ThreadManager.getInstance().postRunnableDelayed(new Runnable() {
            @Override
            public void run() {
                reportExitInfo(info);
            }
        }, 8 * 1000);  // 8s
    }

    /**
     * Returns the remote URL as soon as the copy is queued, before the file is written or
     * uploaded, so a returned URL does not mean the upload succeeded.
     */
    public String uploadExitTrace(ApplicationExitInfo info) {
        try {
            final InputStream traceInputStream = info.getTraceInputStream();
            if (traceInputStream == null) {
                return null;
            }
            // The name has the form exitTrace_<uuid>_<millis>, with .txt added for every reason
            // except native crash. For example, an ANR at 5000 ms gives exitTrace_<uuid>_5000.txt.
            final String fileName = "exitTrace_" + Internal.getAppEnvironment().getUuid() + "_" + System.currentTimeMillis() + ((info.getReason() != ApplicationExitInfo.REASON_CRASH_NATIVE) ? ".txt" : "");
            String fileURL = "https://s3plus.storage.example/v1/mss_YOUR_BUCKET_ID/simple-perf/" + fileName;
            Logger.getMetricxLogger().d("Exit Trace url", fileURL);
            // The stream is read and closed on a Jarvis executor thread, not by this method, which
            // is why it is captured as final.
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    BufferedInputStream bis = null;
                    BufferedOutputStream bos = null;
                    try {
                        File dir = StoreUtils.getFile(ContextProvider.getInstance().getContext(), "exitTrace");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        final File file = new File(dir, fileName);
                        bis = new BufferedInputStream(traceInputStream);
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        int length;
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns 0 or -1.
                        while ((length = bis.read(buffer)) > 0) {
                            bos.write(buffer, 0, length);
                        }
                        bos.flush();
                        // The local copy is deleted only after a successful upload; after a
                        // failure it stays in the exitTrace directory.
                        MssUploader.getInstance().upload(file, new UploadCallback() {
                            @Override
                            public void onSuccess() {
                                Logger.getMetricxLogger().d("Exit Trace Upload Success");
                                FileUtils.delete(file.getAbsolutePath());
                            }

                            @Override
                            public void onFailure() {
                                Logger.getMetricxLogger().e("Exit Trace Upload Failed");
                            }
                        });
                    } catch (Throwable e) {
                    }
                    // Both streams are closed whether or not the copy or the upload call threw.
                    IoUtils.close(bis);
                    IoUtils.close(bos);
                }
            });
            return fileURL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decides whether a foreground exit also goes to ExitInfoReporter. Low memory, initialization
     * failure, excessive resource use and dependency death always do. ANR, crash, native crash,
     * exit self and permission change fall through to false.
     */
    private boolean shouldReport(ApplicationExitInfo info) {
        switch (info.getReason()) {
            case ApplicationExitInfo.REASON_LOW_MEMORY:
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
                return true;
            case ApplicationExitInfo.REASON_SIGNALED:
                // Signaled exits are skipped on devices whose upper-cased brand contains the
                // string checked here.
                return !Build.BRAND.toUpperCase().contains("HUAWEI");
            case ApplicationExitInfo.REASON_UNKNOWN:
                if (Build.BRAND.toUpperCase().contains("HUAWEI")  // 华为提前查杀不计入
                        && info.getDescription() != null
                        && info.getDescription().contains("iAwareF[AdvancedKiller](prelaunched)")) {
                    return false;
                }
                return true;
            case ApplicationExitInfo.REASON_OTHER:
                // A null or empty description counts as reportable.
                if (TextUtils.isEmpty(info.getDescription())) {
                    return true;
                }
                // A permission change for package installs is never reported.
                if (info.getDescription().contains("REQUEST_INSTALL_PACKAGES changed.")) {
                    return false;
                }
                String brand = Build.BRAND.toUpperCase();
                // For example, a description starting with "empty for" on the first brand checked
                // returns false.
                if (brand.contains("HUAWEI")) {
                    return !info.getDescription().startsWith("empty for");
                } else if (brand.contains("OPPO")) {
                    // On the second brand checked, a description containing "stop <current process
                    // name> due to from pid" is excluded.
                    return !info.getDescription()
                            .contains(String.format("stop %s due to from pid",
                                    ProcessUtils.getCurrentProcessName(ContextProvider.getInstance()
                                            .getContext())));
                }
                return true;
        }
        return false;
    }

    /**
     * Maps an exit reason code to a short label. Below API 30, and for any unlisted code, it
     * returns "unknown".
     */
    public String getReasonName(int reason) {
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
            case ApplicationExitInfo.REASON_SIGNALED:
                return "signaled";
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
                return "dependency_died";
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                return "excessive_resource_usage";
            case ApplicationExitInfo.REASON_EXIT_SELF:
                return "exit_self";
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
                return "initialization_failure";
            case ApplicationExitInfo.REASON_OTHER:
                return "other";
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                return "low_memory";
            case ApplicationExitInfo.REASON_PERMISSION_CHANGE:
                return "permission_change";
            case ApplicationExitInfo.REASON_USER_REQUESTED:
                return "user_requested";
            case ApplicationExitInfo.REASON_USER_STOPPED:
                return "user_stopped";
        }
        return "unknown";
    }

    /*
        获取上次进程保存的页面信息
     */
    private synchronized void loadLastInfo() {
        // compareAndSet inside a synchronized method makes the read happen only once; missing keys
        // give "nil".
        if (loaded.compareAndSet(false, true)) {
            CIPStorageCenter storageCenter = CIPStorageCenter.instance(ContextProvider.getInstance().getContext(), "CIPS_LAST_INFO", 2);
            lastPageTrack = storageCenter.getString("last_page_track", "nil");
            lastResumeActivity = storageCenter.getString("last_resume_activity", "nil");
        }
    }


    /**
     * Writes the current page info for the next process to read; only the main process writes.
     */
    public void saveLastInfo(String pageTrack, String activityPageInfo) {
        Context context = ContextProvider.getInstance().getContext();
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        // The stored values are loaded before they are overwritten, so for the rest of this
        // process the getters keep returning the previous process's values.
        loadLastInfo();
        // Only the page track gets the pid suffix: "home" in pid 1234 becomes "home_pid[1234]".
        // The activity info is stored as given.
        String pid = "_pid[" + Process.myPid() + "]";

        CIPStorageCenter storageCenter = CIPStorageCenter.instance(context, "CIPS_LAST_INFO", 2);
        storageCenter.setString("last_page_track", pageTrack + pid);
        storageCenter.setString("last_resume_activity", activityPageInfo);
    }

    public String getLastPageTrack() {
        loadLastInfo();
        return lastPageTrack;
    }

    public String getLastResumeActivity() {
        loadLastInfo();
        // An empty stored activity value is returned as "nil".
        return TextUtils.isEmpty(lastResumeActivity) ? "nil" : lastResumeActivity;
    }
}
