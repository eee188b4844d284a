/*
 * Appends text lines to a log file in the reporter's log directory, doing the file work on an
 * executor that is created once. writeLog queues each line, and the queued task finds the file
 * through getLogFile, skipping the write while the directory setting is empty.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.ExecutorService;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class MonitorFileWriter {

    private static ExecutorService executor;
    private static File logFile;

    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = ThreadPools4.newNamedExecutor("monitor-file-save");
        }
        return executor;
    }

    public static File getLogFile() {
        if (logFile == null) {
            final String path = RmsReporter.getInstance().getReporterConfig().getLogDir();
            if (StringUtils.isEmpty(path)) {
                return null;
            }
            // The name is fixed at the first successful call, so all later lines go to that one
            // file while the static field stays set.
            logFile = new File(path, System.currentTimeMillis() + ".info");
        }
        return logFile;
    }

    static void writeLog(final String text) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File logFile = getLogFile();
                if (logFile == null) {
                    return;
                }
                FileUtils8.prepareFile(logFile);
                FileUtils8.writeText(logFile, text + "\n", true);
            }
        });
    }
}
