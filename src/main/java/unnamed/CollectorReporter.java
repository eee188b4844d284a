/*
 * Uploads locally collected files under several throttles. startReport passes only when no scan is
 * running, the 26-hour byte budget is not used up, and more than six minutes have passed since the
 * last accepted start. It then scans files and queues up to nine per scan on an executor. Each
 * task holds a shared lock, waits index × 6 s, checks the network, then reads, gzips and uploads
 * the file, through the provided requester or a direct HTTP POST. On success it adds the file size
 * to the budget and deletes the file. stop() makes queued tasks give up at their next check.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class CollectorReporter {
    /**
     * Minimum gap between uploads made on a high-speed network other than wifi.
     */
    private static final long ONE_DAY = 1000L * 60 * 60 * 24;
    /**
     * Length of the byte-budget window: 26 hours, not one day.
     */
    private static final long REPORT_PERIOD = 1000L * 60 * 60 * 26;
    /**
     * Minimum gap between two accepted startReport scans.
     */
    private static final long SIX_MINUTE = 1000L * 60 * 6;
    /**
     * Per-window budget of 2,097,152 bytes, counted from the files' on-disk lengths rather than
     * the compressed upload size.
     */
    private static final long TWO_MB = 1024L * 1024L * 2;
    /**
     * Static and held only in memory, so it is shared by every instance and starts at 0 in each
     * process, which lets the first call pass.
     */
    static long lastReportTime;
    /**
     * Counts files queued in the current scan and doubles as each file's delay index; reset in
     * onFinish.
     */
    private int reportNum = 0;
    private Context context = LocationCollector.getContext();
    /**
     * Set in startReport and cleared only in onFinish, so a second scan cannot start while one is
     * in progress.
     */
    private boolean reporting = false;
    /**
     * Once set, it is never cleared, so stop() cannot be undone on this instance.
     */
    private boolean stopped = false;

    /**
     * 压缩成Gzip  
     */
    public static byte[] compressGzip(byte[] data) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        gzipOutputStream.write(data);
        // The stream must be closed before toByteArray so the gzip trailer is written into the
        // buffer.
        gzipOutputStream.close();
        byte[] gzip = byteArrayOutputStream.toByteArray();
        return gzip;
    }

    private boolean isWithinReportInterval() {
        long currentTime = System.currentTimeMillis();
        // Also counts as elapsed when the stored time is in the future, for example after the
        // clock moved back. The timestamp advances only when the check passes, so rejected calls
        // do not push the window forward.
        boolean isTimeOut = lastReportTime > currentTime || (currentTime - lastReportTime) > SIX_MINUTE;
        if (isTimeOut) {
            lastReportTime = currentTime;
        }
        LogUtils.d("CollectorReporter currentTime " + currentTime + "lastTime " + lastReportTime);
        return isTimeOut;
    }

    private boolean isDailyLimitReached() {
        SharedPreferences reportConfig = context.getSharedPreferences("collectorConfig", Context.MODE_PRIVATE);
        long currentTime = System.currentTimeMillis();
        long haveReportData = reportConfig.getLong("ReportedData", 0);
        long lastStartTime = reportConfig.getLong("ReportStartTime", 0);

        // Starts a new window when the clock is before the stored start or 26 hours have passed;
        // the byte count is zeroed both in preferences and locally.
        if (currentTime <= lastStartTime || (currentTime - lastStartTime) >= REPORT_PERIOD) {
            reportConfig.edit().putLong("ReportStartTime", currentTime).apply();
            reportConfig.edit().putLong("ReportedData", 0).apply();
            haveReportData = 0;
        }
        LogUtils.d("CollectorReporter currentTime " + currentTime + " lastStartTime " + lastStartTime + " haveReportData " + haveReportData);
        // True once at least 2 MB of file length has been counted in this window.
        return haveReportData >= TWO_MB;
    }

    private void scanCollectorFiles() {
        CollectorFileScanner collectFileScanner = new CollectorFileScanner();
        collectFileScanner.setListener(new CollectorFileScanner.FileScanListener() {
            @Override
            public void onFile(File file) {
                if (file == null) {
                    LogUtils.d("CollectorReporter onHaveFile currentFile null");
                    return;
                } else if (!file.exists()) {
                    return;
                } else if (file.length() <= 0) {
                    LogUtils.d("CollectorReporter onHaveFile " + file.getAbsolutePath() + " length " + file.length());
                    return;
                } else if (reportNum >= 9) {
                    LogUtils.d("CollectorReporter onHaveFile reportNum >= 9 " + reportNum);
                    return;
                } else {
                    // The post-increment gives the first file index 0, so it runs with no delay.
                    CollectorReporter.this.reportFileAsync(file, reportNum++);
                }
            }

            @Override
            public void onFinish() {
                reportNum = 0;
                reporting = false;
            }
        });
        collectFileScanner.start();
    }

    private void reportFileAsync(final File file, final int index) {
        ReportExecutor executor = ReportExecutor.get();
        // Without an executor, the file is skipped while its index stays consumed.
        if (executor == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // only support one thread
                Object lock = CollectorFileUtil.getLock();
                if (lock == null) {
                    LogUtils.d("CollectorReporter CollectorFileUtil lock null");
                    return;
                }
                // The shared lock serializes uploads, so the per-file sleeps run one after another
                // rather than overlapping.
                synchronized (lock) {
                    reportFile(file, index);
                }
            }
        });
    }

    private void reportFile(File file, int index) {
        if (stopped) {
            LogUtils.d("CollectorReporter is stop");
            return;
        }

        if (context == null) {
            LogUtils.d("CollectorReporter currentContext is null");
            return;
        }
        if (file == null) {
            return;
        }

        try {
            LogUtils.d("CollectorReporter reportOneFile currentIndex " + index + " currentInfoFile " + file.getAbsolutePath());
            if (index > 0) {
                // sleep and free the space
                System.gc();
                // The delay grows with the index. Index 3 waits 18,000 ms. An interrupt or other
                // exception here is only logged, and the upload goes ahead.
                Thread.sleep(index * 6000);
            }
        } catch (Exception e) {
            LogUtils.log(this.getClass(), e);
        }


        // On wifi no further check applies. Otherwise the network must be high-speed and a day
        // must have passed since LastReportTime. That time is saved before the upload, so a failed
        // upload still uses up the day.
        if (!LocationUtils3.isWifiConnected(context)) {
            if (!LocationUtils3.isHighSpeedNetwork(context)) {
                //非wifi和高速网络不上报
                LogUtils.d("CollectorReporter wifi or high speed network is not connected");
                return;
            }
            SharedPreferences reportConfig = context.getSharedPreferences("collectorConfig", Context.MODE_PRIVATE);
            long lastReportTime = reportConfig.getLong("LastReportTime", 0);
            if (System.currentTimeMillis() - lastReportTime < ONE_DAY) {
                LogUtils.d("CollectorReporter ReportTime gap is not enough");
                return;
            }
            reportConfig.edit().putLong("LastReportTime", System.currentTimeMillis()).apply();
            LogUtils.d("CollectorReporter Flow report and lastReportTime is: " + System.currentTimeMillis());
        }

        // Checked again because stop() may have been called during the sleep.
        if (stopped) {
            LogUtils.d("CollectorReporter after sleep is stop");
            return;
        }

        byte[] infoByte = null;
        try {
            infoByte = CollectorFileUtil.readBytes(file);

        } catch (OutOfMemoryError e) {
            System.gc();
            LogUtils.log(this.getClass(), e);
            return;
        } catch (Exception e) {
            LogUtils.log(this.getClass(), e);
            return;
        }

        // A null read result makes the file be deleted rather than retried.
        if (infoByte == null) {
            LogUtils.d("CollectorReporter reportOneFileThread " + file.getAbsolutePath() + " infoByte null delete " + file.delete());
            return;
        }
        LogUtils.d("CollectorReporter reportOneFile currentInfoFile " + file.getAbsolutePath() + " infoByte.length " + infoByte.length);

        try {
            // If compression throws, infoByte keeps its raw bytes, and those are uploaded
            // uncompressed.
            infoByte = compressGzip(infoByte);
        } catch (IOException e) {
            e.printStackTrace();
        }

        boolean reportSucceed = false;
        NetworkRequester requester = LocationCollector.getRequester();
        if (requester != null) { //如果用户提供了带网络访问能力的requester，我们就提供了我们的网络请求，并利用用户传来的requester上传
            LogUtils.d("CollectorReporter collect report by retrofit");
            try {
                // Any return without an IOException counts as success; the response text is only
                // logged.
                String response = requester.reportCollectorRecord(infoByte);
                LogUtils.d("CollectorReporter response is:" + response);
                reportSucceed = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else { //用户没有提供网络访问能力，我们用自己的http请求上传
            try {
                reportSucceed = uploadBytes(infoByte);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (reportSucceed) {
            SharedPreferences reportConfig = context.getSharedPreferences("collectorConfig", Context.MODE_PRIVATE);
            long currentReportedData = reportConfig.getLong("ReportedData", 0);
            // The length is read before the delete below, because a deleted file reports length 0.
            currentReportedData += file.length();
            reportConfig.edit().putLong("ReportedData", currentReportedData).apply();
            FileUtils7.delete(file);
            LogUtils.d("CollectorReporter reportLocalFile response done");
        }
    }

    /**
     * 上传bytes到服务器
     *
     * @param infoBytes
     */
    private boolean uploadBytes(byte[] infoBytes) throws IOException {
        String urlString = "https://api.mobile.example/locate/v2/sdk/locationreport";
        URL url = new URL(urlString);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setDoOutput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "application/octet-stream");
        // Both the connect and read timeouts are 5 seconds.
        httpConn.setConnectTimeout(5 * 1000);
        httpConn.setReadTimeout(5 * 1000);
        try {
            httpConn.connect();
            ByteArrayInputStream bis = new ByteArrayInputStream(infoBytes);
            OutputStream out = httpConn.getOutputStream();
            try {
                StreamUtils2.copyAsInt(bis, out);
            } finally {
                out.close();
            }
            int responseCode = httpConn.getResponseCode();
            // Only HTTP 200 counts as success. Any other code returns false, so the file is kept
            // for a later scan.
            if (responseCode == 200) {
                InputStream is = httpConn.getInputStream();
                try {
                    String response = StreamUtils2.readToString(is);
                    LogUtils.d("collector upload response:" + response);
                } finally {
                    is.close();
                }
                return true;
            }
            return false;
        } finally {
            // The finally block disconnects whether the upload succeeded, failed or threw.
            httpConn.disconnect();
        }
    }

    public void startReport() {
        if (reporting) {
            LogUtils.d("CollectorReporter is reporting");
            return;
        }
        if (isDailyLimitReached()) {
            //一个周期内上报超过2MB后,我们不再请求。
            LogUtils.d("CollectorReporter is reachReportMax");
            return;
        }
        // The interval check runs last because it updates lastReportTime when it passes; reporting
        // is set before the scan starts.
        if (!isWithinReportInterval()) {
            LogUtils.d("CollectorReporter is not TimeOut");
            return;
        } else {
            reporting = true;
            scanCollectorFiles();
        }
    }

    public void stop() {
        // Already running tasks see this at the checks before and after their sleep.
        stopped = true;
    }
}
