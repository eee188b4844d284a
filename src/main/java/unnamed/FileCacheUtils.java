/*
 * Writes a string to a file in the reporter's cache directory on a pool thread, hands the callback
 * a URL built from that file's path and name, then deletes the file.
 */
package unnamed;

import java.io.File;

public final class FileCacheUtils {

    /**
     * Creates the cache directory if needed before writing content to fileName inside it.
     */
    private static File prepareCacheFile(String content, String fileName) {
        FileUtils8.ensureDirectory(RmsReporter.getInstance().getReporterConfig().getCacheDir());
        File file = new File(RmsReporter.getInstance().getReporterConfig().getCacheDir(), fileName);
        FileUtils8.writeString(file, content, false);
        return file;
    }


    /**
     * 异步写入缓存文件，并通过回调返回结果
     *
     * @param fileName 文件名
     * @param content 文件内容
     * @param callback 回调
     */
    public static void fetchFileAsync(String fileName, String content, FileCallback callback) {
        ThreadPools4.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                File file = prepareCacheFile(content, fileName);
                // The callback runs on the pool thread and must be done with the file before
                // returning, because the file is deleted right after.
                if (callback != null && file.exists()) {
                    String monitorUrl = MonitorUrlBuilder.buildMonitorUrl(file.getAbsolutePath(), fileName);
                    callback.onFileReady(monitorUrl);
                }
                // Runs even with no callback, so a task that finishes leaves no file behind.
                FileUtils8.deleteFile(file);
            }
        });
    }


    public interface FileCallback {

        void onFileReady(String url);
    }
}
