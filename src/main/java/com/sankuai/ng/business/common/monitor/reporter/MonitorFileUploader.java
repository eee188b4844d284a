/*
 * Writes report content to a file in the app-key directory on the default thread pool. It then
 * uploads the file through the configured storage, passes the resulting URL to an optional
 * callback and deletes the local file.
 */
package com.sankuai.ng.business.common.monitor.reporter;

import com.sankuai.ng.business.common.monitor.RmsMonitor;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.commonutils.FileUtils;

import java.io.File;

public final class MonitorFileUploader {
    public static void uploadFile(String fileName, String content, UploadCallback callback) {
        ThreadPool.getDefaultExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File f = createReportFile(content, fileName);
                // Uploading happens only inside this branch, so a null callback means the file is
                // written and deleted without any upload. A failed upload reaches the callback as
                // an empty string.
                if (callback != null && f.exists()) {
                    callback.onUploaded(MonitorUrlBuilder.getUploadedUrl(f.getAbsolutePath(), fileName));
                }
                f.delete();
            }
        });
    }

    private static File createReportFile(String content, String fileName) {
        // Creates the app-key directory if it is missing; the result of mkdirs is ignored.
        new File(RmsMonitor.getInstance().getConfig().getAppKey()).mkdirs();
        File f = new File(RmsMonitor.getInstance().getConfig().getAppKey(), fileName);
        // false overwrites any existing file with the same name.
        FileUtils.writeFile(f, content, false);
        return f;
    }

    public interface UploadCallback {
        void onUploaded(String url);
    }
}
