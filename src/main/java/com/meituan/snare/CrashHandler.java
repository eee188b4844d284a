/*
 * Records Java crashes to a report file and then hands each crash on to the uncaught-exception
 * handler that was the default before this one. init installs the singleton as the process-wide
 * handler. In uncaughtException, only the first crashing thread runs writeCrashFile, and any later
 * crashing thread polls until writeCompleted is set. writeCrashFile writes the stack trace and,
 * when the config enables it, process, device, memory and thread details. Meanwhile it appends
 * progress markers to a separate stage log, so a partly written report shows how far it got, and
 * finally hands the crash text to CrashInfoManager for reporting.
 */
package com.meituan.snare;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.metricx.Internal;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.android.common.metricx.koom.Koom;
import com.meituan.android.common.metricx.utils.LogcatUtil;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.android.common.metricx.utils.WebViewUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.Date;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CrashReporter;
import unnamed.DeviceIdProvider;
import unnamed.MrnInfoProvider;
import unnamed.PerformanceLevelHelper;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "JavaCrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * Handler that was the process default before init ran; every crash that is not skipped is
     * forwarded to it at the end of uncaughtException.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    private Context context;
    private SnareConfig config;

    /**
     * Starts true; the one thread that wins compareAndSet(true, false) is the only one that writes
     * the crash file.
     */
    final static AtomicBoolean firstCrash = new AtomicBoolean(true);
    /**
     * Set at the end of writeCrashFile; later crashing threads sleep in 500 ms steps until it
     * turns true, so the default handler runs only after the report is written.
     */
    static volatile boolean writeCompleted = false;

    /**
     * Label of the last step reached in writeCrashFile; writeStage appends it to the stage log.
     */
    private static String stage = "";

    private void writeCrashFile(Thread thread, Throwable crashInfo) {
        Log.d(TAG, "first thread start crash");

        System.out.println("Crash GUID: " + CrashFileManager.getInstance().getCrashGuid("Java-crash"));

        Date date = new Date();
        File ll = new File(CrashFileManager.getInstance().getStageLogPath("Java-crash"));
        RandomAccessFile ll_raf = null;
        try {
            // Mode rws writes content and metadata synchronously on each write, so stage markers
            // survive if the process dies mid-report; if opening fails, ll_raf stays null and
            // writeStage does nothing.
            ll_raf = new RandomAccessFile(ll, "rws");
        } catch (Throwable ignored) {

        }
        stage = "File Create";
        writeStage(ll_raf);

        String crashFileName = CrashFileManager.getInstance().getCrashLogPath("Java-crash");
        File file = new File(crashFileName);

        String crashInfoString;
        // Full printStackTrace output is used except for StackOverflowError, whose very deep trace
        // is trimmed to a head and a tail.
        if (!(crashInfo instanceof StackOverflowError)) {
            final StringWriter stackTrace = new StringWriter();
            crashInfo.printStackTrace(new PrintWriter(stackTrace));
            crashInfoString = stackTrace.toString();
        } else {
            // Keep only the first and last 50 frames of a stack overflow
            StringBuilder sb = new StringBuilder();
            sb.append(crashInfo.toString());
            sb.append("\n");
            StackTraceElement[] traceElements = crashInfo.getStackTrace();
            int traceElementLen = Math.min(traceElements.length, 50);
            for (int i = 0; i < traceElementLen; i++) {
                sb.append("    at ").append(traceElements[i].toString()).append("\n");
            }
            sb.append("====== omit intermediate stacktrace =====\n");
            // The tail is whatever frames remain after the head, capped at 50, so head and tail
            // never overlap: with 120 frames it prints 0–49 and 70–119; with 80 frames, 0–49 and
            // 50–79; with 30 frames the tail is empty.
            traceElementLen = Math.min(traceElements.length - traceElementLen, 50);

            for (int i = traceElements.length - traceElementLen; i < traceElements.length; i++) {
                sb.append("    at ").append(traceElements[i].toString()).append("\n");
            }
            crashInfoString = sb.toString();
        }
        RandomAccessFile raf = null;

        boolean writeAndroidCrash = false;
        try {
            raf = new RandomAccessFile(file, "rws");
            raf.write("****************Tombstone****************".getBytes("UTF-8"));
            raf.write("\n".getBytes("UTF-8"));
            raf.write(crashInfoString.getBytes("UTF-8"));

            // Marks that at least the stack trace reached the file; this flag is passed to
            // reportCrash even if writing the details fails later.
            writeAndroidCrash = true;

            CrashNotifier.getInstance().onCrash();
            stage = "File init";

            // Everything below is written only when detailed info is enabled; writeField puts each
            // key on its own line, followed by its value.
            if (config.detailInfoEnabled) {
                raf.write("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---".getBytes("UTF-8"));
                raf.write("\n".getBytes("UTF-8"));

                int pid = android.os.Process.myPid();
                int tid = android.os.Process.myTid();
                String threadName = thread.getName();
                String crashTime = CrashInfoManager.getInstance().dateFormat.format(date);
                String appState = AppBus.getInstance().isForeground() ? "onForeground" : "onBackground";

                writeField(raf, "Crash type", "java");
                writeField(raf, "Crash UUID", CrashFileManager.getInstance().getCrashGuid("Java-crash"));
                writeField(raf, "Start time", CrashInfoManager.getInstance().startTime);
                writeField(raf, "Crash time", crashTime);
                writeObjectField(raf, "Pid", pid);
                writeField(raf, "Process name", config.processName);
                writeObjectField(raf, "Tid", tid);
                writeField(raf, "Thread name", threadName);
                writeField(raf, "App version", Internal.getAppEnvironment().getAppVersion());
                writeField(raf, "processABI", NativeCrashHandler.aarch());
                writeField(raf, "dfpid", DeviceIdProvider.getInstance().getDfpId());
                writeField(raf, "maxMemApp", PerformanceLevelHelper.getAppMaxMemory(context));
                writeField(raf, "totalMemPhone", PerformanceLevelHelper.getPhoneTotalMemory(context));
                writeField(raf, "totalMemApp", PerformanceLevelHelper.getAppTotalMemory(context));
                writeField(raf, "App state", appState);
                writeField(raf, "Chrome version", WebViewUtils.getChromeWebviewVersion(context));
                writeField(raf, "WebView PackageName", WebViewUtils.getChromePackageName(context));
                writeField(raf, "APK Hash", config.getApkHash());
                writeObjectField(raf, "Rooted", PerformanceLevelHelper.isRooted());
                writeObjectField(raf, "API level", Build.VERSION.SDK_INT);
                writeField(raf, "OS version", Build.VERSION.RELEASE);
                writeField(raf, "ABI list", PerformanceLevelHelper.getAbiList());
                writeField(raf, "Manufacturer", Build.MANUFACTURER);
                writeField(raf, "Brand", Build.BRAND);
                writeField(raf, "Model", Build.MODEL);
                writeField(raf, "Build fingerprint", Build.FINGERPRINT);
                writeField(raf, "MRN JS Details", CrashUtils.getMrnJsDetails(MrnInfoProvider.getInstance().getJsDetails()));
                if(!CrashReporter.is64Bit) {
                    writeField(raf, "OOMPage", UserActionsProvider.getInstance().getOomPages());
                }
                writeObjectField(raf, "appLaunched", UserActionsProvider.getInstance().isAppLaunched());

                stage = "Base info";
                writeStage(ll_raf);

                // Only the thrown error and its direct cause are checked for OutOfMemoryError; a
                // deeper cause does not trigger a heap dump.
                if (crashInfo instanceof OutOfMemoryError || crashInfo.getCause() instanceof OutOfMemoryError) {
                    if( Koom.getInstance().getEnable() ){
                        // A new hprof file name is made only when Koom is enabled, but the
                        // HprofFile field and dumpHprofData run either way.
                        Koom.getInstance().createHprofFileName();
                    }
                    writeField(raf, "HprofFile", Koom.getInstance().getHprofResult());
                    Koom.getInstance().dumpHprofData("crash");
                    stage = "OOM";
                    writeStage(ll_raf);
                }

                Thread mainThread = Looper.getMainLooper().getThread();
                // The main thread's stack is added only when another thread crashed, since the
                // crashing thread's own trace is already in the file.
                if (thread.getId() != mainThread.getId()) {
                    StringBuilder sb = new StringBuilder();
                    StackTraceElement[] traceElements = mainThread.getStackTrace();
                    for (StackTraceElement stackTraceElement : traceElements) {
                        sb.append("    at ").append(stackTraceElement.toString()).append("\n");
                    }
                    raf.write("Main thread".getBytes("UTF-8"));
                    raf.write("\n".getBytes("UTF-8"));
                    raf.write(sb.toString().getBytes("UTF-8"));
                    raf.write("\n".getBytes("UTF-8"));
                }
                stage = "Main thread stack trace";
                writeStage(ll_raf);
                // A logcat line count of zero or less skips the logcat capture.
                if (config.logcatLines > 0) {
                    writeField(raf, "Logcat", LogcatUtil.getLogcat(pid, config.logcatLines));
                }
                stage = "Logcat";
                writeField(raf, "Memory info", CrashUtils.getMemoryInfo(pid));
                if (config.fdInfoEnabled) {
                    writeField(raf, "FD info", CrashUtils.getFdInfo(pid));
                }

                if (config.otherThreadsEnabled) {
                    writeField(raf, "Other threads", CrashUtils.dumpOtherThreads(thread, config.otherThreadsFilter));
                }
                stage = "Other info";
                raf.write("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---".getBytes("UTF-8"));
                raf.write("\n".getBytes("UTF-8"));
                raf.write(CrashInfoManager.getInstance().getExtraInfo(crashInfoString, true).getBytes("UTF-8"));
                stage = "Extra Info";
            }
        } catch (Throwable e) {
            // If the crash file was opened, the failure is recorded in it as a Catch Throwable
            // field; errors while doing so are swallowed so closing and reporting still happen.
            if (raf != null) {
                try {
                    writeField(raf, "Catch Throwable", e.toString());
                } catch (Throwable e2) {

                }
            }
            Logger.getSnareLogger().e("java handleException crash when write file", e);
        } finally {
            // Appends whatever stage was set last, so a full run ends the stage log with Extra
            // Info; steps that set stage without calling writeStage (File init, Logcat, Other
            // info) show up only when they were the last one reached.
            writeStage(ll_raf);
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e2) {

                }
            }
            if (ll_raf != null) {
                try {
                    ll_raf.close();
                } catch (Throwable ignored) {
                }
            }
        }
        // Reporting runs after both files are closed, and writeCompleted is set only after it
        // returns, which releases any crashed threads waiting in uncaughtException.
        CrashInfoManager.getInstance().reportCrash(crashInfoString, writeAndroidCrash, true);
        Log.d(TAG, "first thread write completed");
        CrashHandler.writeCompleted = true;
    }

    private CrashHandler() {
    }

    /**
     * A null value is written as the text null, so a value always follows its key; multi-line
     * values such as logcat are written unchanged.
     */
    private void writeField(RandomAccessFile raf, String key, String value) throws Throwable {
        raf.write(key.getBytes("UTF-8"));
        raf.write("\n".getBytes("UTF-8"));
        raf.write((value == null ? "null" : value).getBytes("UTF-8"));
        raf.write("\n".getBytes("UTF-8"));
    }

    private void writeObjectField(RandomAccessFile raf, String key, Object value) throws Throwable {
        // Concatenating with an empty string turns boxed primitives and null into text before
        // delegating to writeField.
        writeField(raf, key, value + "");
    }

    /**
     * Writes the current stage and a newline; I/O errors are ignored so a failed marker never
     * stops the crash report.
     */
    private void writeStage(@Nullable RandomAccessFile ll_raf) {
        if (ll_raf == null) {
            return;
        }
        try {
            ll_raf.write(stage.getBytes("UTF-8"));
            ll_raf.write("\n".getBytes("UTF-8"));
        } catch (Exception ignore) {

        }
    }


    void init(final Context context, final SnareConfig config) {
        this.context = context;
        this.config = config;
        Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is captured and this one installed only while defaultHandler is
        // null; once a non-null previous handler is held, later init calls only update context and
        // config.
        if (defaultHandler == null) {
            defaultHandler = exceptionHandler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }


    @Override
    public void uncaughtException(Thread thread, Throwable crashInfo) {
        try {
            // A TimeoutException on the finalizer watchdog thread is dropped when the config says
            // to ignore finalizer timeouts; that return also skips the default handler.
            if (TextUtils.equals(thread.getName(), "FinalizerWatchdogDaemon") && crashInfo instanceof TimeoutException &&
                    CrashReporter.getInstance().getConfig().isIgnoreFinalizerTimeout()) {
                return;
            } else {
                if (CrashHandler.firstCrash.compareAndSet(true, false)) {
                    writeCrashFile(thread, crashInfo);
                } else {
                    Log.d(TAG, "second thread start crash");
                    // Later crashing threads block here until the first thread finishes writing
                    // and then fall through to the default handler; an interrupt is only printed
                    // and the wait goes on.
                    while (!CrashHandler.writeCompleted) {
                        Log.d(TAG, "wait first thread write complete, second crashInfo: " + crashInfo.getMessage());
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (final Throwable e) {
            // Failures in this handler are logged and swallowed so that the default handler below
            // still runs.
            Logger.getSnareLogger().e("java handleException crash", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, crashInfo);
        }
    }

    static CrashHandler getInstance() {
        return INSTANCE;
    }
}
