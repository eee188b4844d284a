/*
 * Appends monitor records as lines to one file, doing the writing on a lazily created, named
 * executor so callers do not wait on disk I/O. The file name is fixed on first use and kept for
 * the rest of the process.
 */
package com.sankuai.ng.business.common.monitor.reporter;

import com.sankuai.ng.business.common.monitor.RmsMonitor;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.commonutils.FileUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class MonitorFileSaver {
    private static ExecutorService executor;
    private static File currentFile;

    /**
     * synchronized, so concurrent first calls create a single executor.
     */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = ThreadPool.newExecutor("monitor-file-save");
        }
        return executor;
    }

    public static File getCurrentFile() {
        if (currentFile == null) {
            // The file lives in the app-key directory and is named by the current milliseconds
            // plus .info; for example, a time of 1234 gives <appKey>/1234.info.
            currentFile = new File(RmsMonitor.getInstance().getConfig().getAppKey(), System.currentTimeMillis() + ".info");
        }
        return currentFile;
    }

    static void appendToFile(String content) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.writeFile(getCurrentFile(), "", true);
                FileUtils.writeFile(getCurrentFile(), content + "\n", true);
            }
        });
    }
}
