/*
 * Manages crash-related files on disk: it prunes expired and unclaimed files and, under memory
 * pressure, zips and uploads one designated file over Wi-Fi. start first deletes expired files,
 * then schedules a polling task on LoopTaskScheduler every 20 seconds. Once heap headroom or VM
 * size crosses its limit while the device is on Wi-Fi, the task calls compressAndUpload and stops
 * polling. handleFiles lets each AbTestHelper task claim a pending file and deletes the rest.
 */
package com.meituan.snare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meituan.android.common.metricx.utils.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import unnamed.LogFileUploader;
import unnamed.PerformanceLevelHelper;
import unnamed.ProcessStatus;
import unnamed.RequestCallback;
import unnamed.ZipHelper;

class LogUploadManager {
    private static final LogUploadManager INSTANCE = new LogUploadManager();
    /**
     * Created on the first start call and reused afterwards; LoopTaskScheduler keys its futures by
     * this instance.
     */
    private LoopTaskScheduler.LoopTask loopTask;

    void compressAndUpload() {
        final String filePath = CrashFileManager.getInstance().getUploadFilePath();
        if (CrashUtils.isNotEmpty(filePath)) {
            File originFile = new File(filePath);
            String identifier;
            if (!originFile.exists()) {
                identifier = "file does not exist";
            } else {
                final String zipPath = originFile.getAbsolutePath() + ".zip";
                File zipFile = new File(zipPath);
                // ZipHelper's return value is the status text; only the exact string success
                // starts the upload, and any other value is recorded as it is.
                identifier = ZipHelper.zip(originFile, zipFile);
                if (TextUtils.equals(identifier, "success")) {
                    LogFileUploader.getInstance().upload(zipFile, new RequestCallback() {
                        @Override
                        public void onFailure() {
                            Logger.getMetricxLogger().e("File upload failed: " + zipPath);
                        }

                        @Override
                        public void onSuccess() {
                            Logger.getMetricxLogger().e("File upload succeeded: " + zipPath);
                        }
                    });
                }
            }
            // The status is recorded and the source file deleted whether or not zipping succeeded;
            // the asynchronous upload reports back only through log lines.
            writeText(identifier);
            CrashFileManager.getInstance().deleteFile(filePath);
        }
    }

    void handleFiles(AbTestHelper[] tasks) {
        File[] savedFiles = CrashFileManager.getInstance().getPendingFiles();
        if (savedFiles != null && savedFiles.length > 0) {
            // Each task claims at most the first matching file not yet claimed, then breaks; with
            // files a, b and c and one task matching a and b, the task handles a, and b and c are
            // deleted.
            for (AbTestHelper task : tasks) {
                for (int i = 0; i < savedFiles.length; i++) {
                    File file = savedFiles[i];
                    if (file != null) {
                        boolean isUsed = CrashFileManager.getInstance().isFileOf(task.key, file.getAbsolutePath());
                        if (isUsed) {
                            task.handleFile(file);
                            savedFiles[i] = null; // Do not delete this file
                            break;
                        }
                    }
                }
            }
            // Delete the remaining files.
            for (File f : savedFiles) {
                if (f != null) {
                    CrashFileManager.getInstance().deleteFile(f.getAbsolutePath());
                }
            }
        }
    }

    private void deleteOldFiles() {
        File[] savedFiles = CrashFileManager.getInstance().getExpiredFiles();
        if (savedFiles != null && savedFiles.length > 0) {
            for (File savedFile : savedFiles) {
                if (savedFile != null) {
                    CrashFileManager.getInstance().deleteFile(savedFile.getAbsolutePath());
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            // True only when an active network exists, is of Wi-Fi type and is connected; any
            // exception yields false.
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected();
        } catch (Throwable ignore) {
        }
        return false;
    }

    private void writeText(String text) {
        BufferedWriter bw = null;
        try {
            File file = new File(CrashFileManager.getInstance().getUploadResultPath());
            // FileWriter without append overwrites the file, so it holds only the latest status.
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(text);
            bw.flush();
        } catch (Throwable ignore) {
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (Throwable ignore) {
            }
        }
    }

    void start(final Context context, final SnareConfig config) {
        deleteOldFiles();
        if (loopTask == null) {
            loopTask = new LoopTaskScheduler.LoopTask() {
                int threshold = 0;

                @Override
                public boolean run() {
                    long maxMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024); //以M为单位
                    long totalMemory = Runtime.getRuntime().totalMemory() / (1024 * 1024);
                    // With a 512 MB maximum heap, memoryChecked becomes true once the current heap
                    // grows past 462 MB.
                    boolean memoryChecked = totalMemory > maxMemory - 50; // 仅在总内存超过最大内存-50M时进行检测

                    // The threshold is fixed on the first run: 3900000 when the ABI list contains
                    // 64, otherwise 2900000, and it is compared against ProcessStatus.getVmSize().
                    if (threshold == 0)
                        threshold = PerformanceLevelHelper.getAbiList().contains("64") ? 3900000 : 2900000;
                    boolean threadsChecked = ProcessStatus.getVmSize() > threshold;
                    //如果有检测到
                    if (memoryChecked || threadsChecked) {
                        //检测wifi，异步执行实现压缩&&上传
                        if (isWifiConnected(context)) {
                            LogUploadManager.this.compressAndUpload();
                            // Returning false makes the scheduler drop this task, so polling ends
                            // after one upload; returning true keeps polling every 20 s.
                            return false;
                        }
                    }
                    return true;
                }
            };
        }
        // The first run happens at once; each later run comes 20 s after the previous one
        // finishes.
        LoopTaskScheduler.getInstance().schedule(20000L, loopTask);
    }

    private LogUploadManager() {

    }

    static LogUploadManager getInstance() {
        return INSTANCE;
    }
}
