/*
 * Downloads a jar into the app's private storage and passes it on once it arrives intact.
 * downloadJar picks a transport: an injected NetworkRequester when NetworkRequesterHolder has one,
 * otherwise a plain HttpURLConnection to a URL built from LocationSdkInfo. Both paths stream the
 * body through writeJarToFile into one per-process file. needsUpdate checks that file and compares
 * two timestamps in the config preferences to decide whether a download is due. A single shared
 * instance is reached through getInstance.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.LocationSdkInfo;
import unnamed.NativeLibManager;
import unnamed.NetworkRequesterHolder;
import unnamed.ProcessInfo;

public class MegrezDownloader {

    public static final String TAG = "d";

    /**
     * Holder class idiom: INSTANCE is created when getInstance first touches this class, and JVM
     * class initialisation ensures this happens only once.
     */
    private static class MegrezDownloaderHolder {
        private static final MegrezDownloader INSTANCE = new MegrezDownloader();
    }

    /**
     * Returns null when the built string cannot be parsed as a URL; the error is only logged.
     */
    private URL buildDownloadUrl(Context context) {
        Uri.Builder uriBuilder = Uri.parse("https://api.example/download/locatejar").buildUpon();
        LocationSdkInfo LocationSdkInfo = new LocationSdkInfo(context);
        // These query parameters carry the host app and SDK identity from LocationSdkInfo, the
        // same three values downloadViaRetrofit passes to the requester.
        uriBuilder.appendQueryParameter("appPackageName", LocationSdkInfo.getOwnerId());
        uriBuilder.appendQueryParameter("locationSDKVersion", LocationSdkInfo.getSdkVersion());
        uriBuilder.appendQueryParameter("appVersion", LocationSdkInfo.getOwnerName());
        URL downloadUrl;
        try {
            String urlString = uriBuilder.build().toString();
            LogUtils.d(TAG + " megrez url is: " + urlString);
            downloadUrl = new URL(urlString);
        } catch (Exception e) {
            LogUtils.d("Create download URL error" + e.getMessage());
            downloadUrl = null;
        }
        return downloadUrl;
    }

    /**
     * Returns true only when the whole body was written. Any Throwable, including the
     * RuntimeException rethrown by writeJarToFile, is logged and becomes false after the
     * connection is closed.
     */
    private boolean downloadViaUrlConnection(Context context) {
        boolean isSuccess;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = buildDownloadUrl(context);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            LogUtils.d(TAG + " fetch new Jar by url conn: " + url.toString());
            httpURLConnection.setRequestProperty("X-Stream-Response", "1");
            httpURLConnection.setRequestProperty("parse", "false");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            // Only connecting is bounded, at 15000 ms (15 s).
            httpURLConnection.setConnectTimeout(15000);

            // getInputStream sends the request; writeJarToFile reads the stream to the end and
            // closes it.
            InputStream inputStream = httpURLConnection.getInputStream();
            writeJarToFile(context, inputStream);

            httpURLConnection.disconnect();
            isSuccess = true;
        } catch (Throwable e) {
            LogUtils.log(MegrezDownloader.class, e);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Same contract as downloadViaUrlConnection: true after a full write, false on any Exception
     * from the request or from writeJarToFile, which has already deleted the partial file by then.
     */
    private boolean downloadViaRetrofit(Context context, NetworkRequester megrezRequester) {
        LogUtils.d(TAG + "start fetching new Jar by retrofit");
        LocationSdkInfo locationSdkInfo = new LocationSdkInfo(context);
        String ownerId = locationSdkInfo.getOwnerId();
        String sdkVersion = locationSdkInfo.getSdkVersion();
        String ownerName = locationSdkInfo.getOwnerName();
        boolean isSuccess;
        InputStream megrezResponseBody;
        try {
            megrezResponseBody = megrezRequester.getMegrezJarFile(ownerId, sdkVersion, ownerName);
            writeJarToFile(context, megrezResponseBody);
            LogUtils.d(TAG + " fetch new Jar by retrofit success");
            isSuccess = true;
        } catch (Exception e) {
            LogUtils.d(TAG + e.getMessage());
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Creates the directory on demand so FileOutputStream can open the file. The mkdirs result is
     * ignored, so a failed create shows up later as an open error inside writeJarToFile.
     */
    private File buildReportFile(Context context, String fileName, String suffix) {
        File dir = new File(getReportDirPath(context));
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return new File(dir, fileName + suffix);
    }

    private static String getReportDirPath(Context context) {
        // Yields filesDir/repo/report/<process name>/, so each process of the app keeps its own
        // copy of the jar.
        return context.getFilesDir() + "/repo/" + "report" + "/" + ProcessInfo.getInstance(context).getProcessName() + "/";
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. On any error, both streams are
     * closed and the partial jar is deleted, so needsUpdate sees length 0 next time. The error is
     * then rethrown unchecked for the caller to report as a failure.
     */
    private void writeJarToFile(Context context, InputStream inputStream) {
        FileOutputStream jarOutputStream = null;
        try {
            jarOutputStream = new FileOutputStream(getJarFile(context));
            byte[] buffer = new byte[4096];
            int count;
            while ((count = inputStream.read(buffer, 0, buffer.length)) != -1) {
                jarOutputStream.write(buffer, 0, count);
            }
            jarOutputStream.close();
            inputStream.close();
            LogUtils.d("Write Jar to file success");
        } catch (Exception e) {
            LogUtils.d("Write Jar to file error");
            closeQuietly(jarOutputStream);
            closeQuietly(inputStream);
            //noinspection ResultOfMethodCallIgnored
            getJarFile(context).delete();
            throw new RuntimeException(e);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    static MegrezDownloader getInstance() {
        return MegrezDownloaderHolder.INSTANCE;
    }

    /**
     * Resolves to megrez.jar in the per-process report directory; every write, check and delete in
     * this class goes through here.
     */
    private File getJarFile(Context context) {
        return buildReportFile(context, "megrez", ".jar");
    }

    /**
     * Returns false for a null context, a failed transfer, or a file that is missing or empty
     * afterwards. Only a non-empty file reaches NativeLibManager.onNewZipDownloaded.
     */
    boolean downloadJar(Context context) {
        if (context == null) {
            return false;
        }

        boolean isDownloadSuccess;

        NetworkRequester megrezRequester = NetworkRequesterHolder.getRequester();
        if (megrezRequester != null) {
            isDownloadSuccess = downloadViaRetrofit(context, megrezRequester);
        } else {
            isDownloadSuccess = downloadViaUrlConnection(context);
        }
        if (!isDownloadSuccess) {
            LogUtils.d(TAG + "download error");
            return false;
        }

        File jarFile = getJarFile(context);
        // File.length is 0 for a missing file as well, so this rejects both a file that was never
        // created and one with no bytes.
        if (!jarFile.exists() || jarFile.length() == 0) {
            LogUtils.d(TAG + "file read error right after download success");
            return false;
        }

        NativeLibManager.onNewZipDownloaded(context, jarFile);
        return isDownloadSuccess;
    }

    /**
     * True when the jar is missing or empty, or when last_update_time lags behind update_time;
     * both timestamps default to 0. For example, update_time 500 and last_update_time 400 gives
     * true. Once MegrezUpdater copies 500 into last_update_time after a good download, the same
     * check gives false until update_time moves again.
     */
    boolean needsUpdate(final Context context) {
        SharedPreferences sharedPreferences = ConfigCenter.getConfigPreferences(context);
        long updateTime = sharedPreferences.getLong("update_time", 0);
        long lastJarUpdateTime = sharedPreferences.getLong("last_update_time", 0);

        boolean needsUpdate = getJarFile(context).length() == 0 || lastJarUpdateTime < updateTime;

        if (needsUpdate) {
            LogUtils.d("MegrezFileDownloader " + getJarFile(context).length()
                    + " lastJarUpdateTime: " + lastJarUpdateTime
                    + " updateTime: " + updateTime);
        }

        return needsUpdate;
    }
}
