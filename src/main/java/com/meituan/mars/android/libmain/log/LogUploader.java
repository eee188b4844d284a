/*
 * Uploads log files from LogFileStore's directory and deletes each file that was sent. uploadAll
 * and uploadOversizedFiles both call uploadFilesBySize, which holds LogFileStore.lock, picks files
 * with collectFilesToUpload, and sends each one through uploadSingleFile. uploadSingleFile reads
 * the bytes, builds a gzip body with prepareUploadBody, and passes it to sendRecord. Each success
 * is reported to ALogUploadStrategy with the sent size and whether mobile data was used.
 */
package com.meituan.mars.android.libmain.log;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import unnamed.ALogUploadStrategy;
import unnamed.ByteCodec;
import unnamed.DeviceInfoLogger;
import unnamed.ErrorReport;
import unnamed.StreamUtils2;
import unnamed.UrlUtils;

class LogUploader {
    private Context context;
    private NetworkRequester requester;
    private ALogUploadStrategy config;

    public LogUploader(Context context, NetworkRequester requester, ALogUploadStrategy config) {
        this.context = context;
        this.requester = requester;
        this.config = config;
    }

    /**
     * Uses the injected NetworkRequester when one exists, otherwise a direct HTTP POST. Any
     * Throwable from either path counts as a failed upload, and a normal return counts as success.
     */
    private boolean sendRecord(byte[] body) {
        try {
            if(requester != null){
                requester.sendAlogRecord(body);
            }else {
                postToServer(body);
            }
        } catch (Throwable e) {
            LogUtils.d("Alog" + " remote network report failed" + e.getMessage());
            return false;
        }
        return true;
    }


    private void uploadFilesBySize(Context context, long sizeLimitMin) {
        LogUtils.d("Alog" + " remote doUploadFileBySize:" + sizeLimitMin);
        File issueDirectory = LogFileStore.getLogDir(context);

        if (issueDirectory == null) {
            return;
        }

        if (!issueDirectory.exists() || !issueDirectory.isDirectory()) {
            return;
        }
        // Holding the writer's lock stops writeLogToFile from appending to or creating files while
        // they are listed, read and deleted.
        synchronized (LogFileStore.lock) {
            try {
                ArrayList<File> filesToHandle = collectFilesToUpload(issueDirectory, sizeLimitMin);
                if (filesToHandle == null) {
                    // This return, like the two above, also skips saveReportState below; the save
                    // runs only after a file list was built.
                    return;
                }
                // Read once per batch, so every file in the batch is judged against the same
                // network state.
                boolean underMobileData = LocationUtils.isMobileDataConnAndNoWifi(context);

                for (File file : filesToHandle) {
                    uploadSingleFile(file, underMobileData );
                }
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
        // save report state
        config.saveReportState();
    }

    private ArrayList<File> collectFilesToUpload(File dir, long sizeLimitMin) {

        if (dir == null) {
            return null;
        }

        ArrayList<File> filesToHandle = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        String latestFileNameLong = findLatestFileName(files);
        if (latestFileNameLong == null) {
            return null;
        }
        for (File file : files) {
            // The newest file is skipped while its length is at most sizeLimitMin. With 0 it is
            // sent unless it is empty; with 524288 it is sent only once it passes 512 KiB. Every
            // other file is sent, including those with non-numeric names.
            if (latestFileNameLong.equals(file.getName()) && file.length() <= sizeLimitMin) {
                continue;
            } else {
                filesToHandle.add(file); // older files, or the latest one once over the size limit
            }
        }
        return filesToHandle;
    }

    private static String findLatestFileName(File[] files) {
        // Starts at 0, so a file named 0, a negative name or a non-numeric name never becomes the
        // latest. The method returns null when no positive numeric name exists.
        long newest = 0;
        for (File f : files) {
            try {
                long fileName = Long.parseLong(f.getName());
                if (fileName > newest) {
                    newest = fileName;
                }
            } catch (NumberFormatException e) {
                // ignored
            }
        }
        return newest == 0 ? null : String.valueOf(newest);
    }

    private byte[] prepareUploadBody(byte[] logBytes) {
        // The encoding layers, innermost first: base32 of the stored bytes, wrapped by
        // DeviceInfoLogger, then by ErrorReport, then gzip. An empty or null result at any stage
        // returns null.
        String base32 = new String(ByteCodec.base32Encode(logBytes));
        if (TextUtils.isEmpty(base32)) {
            return null;
        }
        String fileStr = new DeviceInfoLogger(base32).toJson();
        if (TextUtils.isEmpty(fileStr)) {
            return null;
        }

        String uploadStr = new ErrorReport(fileStr).toJson();

        if (TextUtils.isEmpty(uploadStr)) {
            return null;
        }
        byte[] finallySent = ByteCodec.gzipCompress(uploadStr);
        if (finallySent == null) {
            return null;
        }

        // The first figure is the size before the ErrorReport wrap and gzip; the second is the
        // number of bytes actually sent.
        LogUtils.d("Alog" + " remote upload body raw byte length:" + fileStr.getBytes().length);
        LogUtils.d("Alog" + " remote upload body byte length:" + finallySent.length);

        return finallySent;
    }


    private static String postToServer(byte[] body) throws IOException {
        URL url = new URL(UrlUtils.resolve("https://api.mobile.example/locate/v2/sdk/error"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setRequestProperty("gzipped", "1");
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.connect();
        try {
            InputStream input = new ByteArrayInputStream(body);
            OutputStream output = connection.getOutputStream();
            try {
                StreamUtils2.copyAsInt(input, output);
            } finally {
                output.close();
            }
            // An error status makes getInputStream throw IOException, which sendRecord turns into
            // a failed upload.
            InputStream resultStream = connection.getInputStream();
            try {
                return StreamUtils2.readToString(resultStream);
            } finally {
                resultStream.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    public boolean uploadSingleFile(File file,boolean mobildConnAndWifiNotConn) {

        LogUtils.d("Alog" + " remote processSingleFile. ismobile:" + mobildConnAndWifiNotConn );

        if(file == null || !file.exists()){
            return false;
        }
        // On mobile data without Wi-Fi, files are skipped once the data quota is used up. The
        // batch loop continues, but each remaining file returns here.
        if ( mobildConnAndWifiNotConn && !config.isUnderDataQuota()){
            return false;
        }

        long uploadSize = 0;
        try {
            byte[] logBytes = ByteCodec.readFileBytes(file);
            byte[] finallySent = prepareUploadBody(logBytes);
            boolean uploadOK = sendRecord(finallySent);

            if (!uploadOK) {
                LogUtils.d("Alog" + " remote upload failed.response failed");
                return false;
            }

            LogUtils.d("Alog" + " remote upload" + file.getName() + "ok");

            // The local file is deleted only after sendRecord succeeds. A failed send leaves the
            // file for a later batch.
            file.delete();

            LogUtils.d("Alog" + " remote upload ok,del local file");

            uploadSize = finallySent.length;

        } catch (Throwable e) {
            LogUtils.log(e);
            return false;
        }

        // Only successful uploads get here. They report the gzip body size and whether the upload
        // used mobile data.
        config.onReportOneFileSuccess(uploadSize, mobildConnAndWifiNotConn);
        return true;
    }


    public void uploadAll() {
        // Limit 0 sends every file except an empty newest one.
        uploadFilesBySize(context, 0);
    }

    public void uploadOversizedFiles() {
        // Limit 524288 sends the older files, and the newest one only once it is larger than 512
        // KiB, the same size at which LogFileStore starts a new file.
        uploadFilesBySize(context, 524288L);
    }

}
