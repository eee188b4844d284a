/*
 * Implements the Downloader contract on top of the shared Retrofit download manager. Each download
 * call names a new temporary file in the destination directory and enqueues a request for it. It
 * then relays the manager's start, success, failure and progress events to the caller's callback.
 * Progress is turned into a percentage and into the number of bytes since the previous event.
 */
package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import com.meituan.mmp.main.Downloader;
import com.meituan.mmp.main.annotation.NeedDependency;
import com.sankuai.meituan.retrofit2.downloader.DownloadListener;
import com.sankuai.meituan.retrofit2.downloader.DownloadManager;
import com.sankuai.meituan.retrofit2.downloader.IDownloadManager;
import com.sankuai.meituan.retrofit2.downloader.Request;

import java.io.File;

/**
 * 使用retrofit组件进行下载能力的实现类
 */
@NeedDependency(DownloadManager.class)
public class RetrofitDownloader implements Downloader {

    protected IDownloadManager downloadManager;
    public RetrofitDownloader() {
        this.downloadManager = DownloadManager.get();
    }

    @Override
    public void download(String url, String destDir, Callback callback) {
        TraceLogger.log("MTDownloaderFromRetrofit", "download requested for url::" + url);
        TraceLogger.log("MTDownloaderFromRetrofit", "destDir::" + destDir);

        // The name joins the current time in milliseconds, the URL's hash and the suffix that
        // FileNameUtils takes from the URL. Two downloads of the same URL started in different
        // milliseconds therefore get different files.
        File destFile = new File(destDir, "tmp_" + System.currentTimeMillis() + "_" + url.hashCode() + FileNameUtils.getSuffix(url));
        Request request = new Request(url, destFile);

        TraceLogger.log("MTDownloaderFromRetrofit", "create request for url::" + url + " as reqeustId:" + request.id());

        downloadManager.enqueue(request, new DownloadListener() {
            // Holds the bytes reported at the previous progress event. Each download call creates
            // its own listener, so this count is kept per request.
            long lastBytes = 0;

            @Override
            public void onStart() {
                callback.onDownloadStart();
            }

            @Override
            public void onSuccess(String path) {
                callback.onDownloadSuccess(path);
            }

            @Override
            public void onFailed(HttpException e) {
                callback.onDownloadFailed(e.getCode(), e.getMessage());
            }

            @Override
            public void onProgress(long current, long total) {
                // For a current of 512 and a total of 2048 this gives 25. With a total of 0 the
                // float division gives Integer.MAX_VALUE for a positive current, and 0 when
                // current is also 0.
                int percentage = (int) (current * 100f / (float) total);
                // Passes the bytes since the last event, not the running total: with events at 512
                // and then 1536, the second call reports 1024.
                callback.onDownloadProgress(total, (int) (current - lastBytes), percentage);
                lastBytes = current;
            }
        });

    }

    @Override
    public void cancel(String url) {
        TraceLogger.log("MTDownloaderFromRetrofit", "cancel download for url::" + url);
    }
}
