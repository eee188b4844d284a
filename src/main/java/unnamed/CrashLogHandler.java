package unnamed;

import android.content.Context;

import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.snare.CrashUploader;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;

/**
 * The local store of caught exceptions that CrashReporter3 reports: each goes, on one background
 * thread, into its own file under files/snare/catch (this build's choice of folder), with the
 * collector's device and extra info, and then to the uploader.
 */
public class CrashLogHandler {
    private final File dir;
    private ExecutorService executor;

    public CrashLogHandler(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        dir = new File(new File(appContext.getFilesDir(), "snare"), "catch");
    }

    /**
     * Starts the writer thread.
     */
    public synchronized void start() {
        if (executor == null) {
            executor = Jarvis.newSingleThreadExecutor("crash-log-writer");
        }
    }

    /**
     * Queues one caught exception: its stack trace text, the collector (null before
     * CrashReporter.init), its error code, whether the app was in the background, and whether it
     * goes to the uploader once written. Dropped while the writer is not started.
     */
    public void writeLog(final String log, final DeviceInfoCollector reporter, final String errorCode,
                         final boolean background, final boolean upload) {
        final ExecutorService writer = executor;
        if (writer == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        writer.execute(new Runnable() {
            @Override
            public void run() {
                boolean written = write(time, log, reporter, errorCode, background);
                if (upload) {
                    CrashUploader.getInstance().report("catch", log, written, false);
                }
            }
        });
    }

    private boolean write(long time, String log, DeviceInfoCollector reporter, String errorCode, boolean background) {
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Error code\n").append(errorCode).append("\n");
        sb.append("Time\n").append(time).append("\n");
        sb.append("App state\n").append(background ? "onBackground" : "onForeground").append("\n");
        if (reporter != null) {
            sb.append("OS version\n").append(reporter.osVersion).append("\n");
            sb.append("Manufacturer\n").append(reporter.manufacturer).append("\n");
            sb.append("Model\n").append(reporter.deviceModel).append("\n");
            sb.append("Network\n").append(reporter.getNetworkType()).append("\n");
            sb.append("Extra\n").append(reporter.buildExtrasJson().toString()).append("\n");
        }
        sb.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
        sb.append(log);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, "catch_" + time + ".log"));
            out.write(sb.toString().getBytes("UTF-8"));
            return true;
        } catch (Throwable e) {
            Logger.getSnareLogger().e("write caught exception", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
