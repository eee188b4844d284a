/*
 * Downloads an offline user data file per network type and keeps it as offline/user.<type>.bin in
 * the app's files directory. downloadOfflineData is the entry point: it checks a 24-hour gap since
 * the last attempt, Wi-Fi, and a byte counter in SharedPreferences, then on the Executors2 pool
 * runs either a direct HttpURLConnection GET or the supplied NetworkRequester. Both paths hand the
 * response stream to saveToBinFile, which applies a 10 MB folder limit, writes the file and
 * deletes it when the header and trailer check fails. getInstance must first receive a non-null
 * Context, since every path uses it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class OfflineUserDataDownloader {
    /**
     * Created once by getInstance; the Context passed on later calls is ignored.
     */
    private static OfflineUserDataDownloader instance;
    /**
     * Static and backed by the private "offline" preferences file; holds lastUserDownTime,
     * DownloadedData and ReportedData.
     */
    private static SharedPreferences preferences;
    private String serviceUrl = "https://api.example/locate/v2/sdk/station?";
    private Context context;
    /**
     * Replaced only by a non-null requester; the path choice in downloadOfflineData tests its
     * parameter, so a null argument picks HTTP even when this field is set.
     */
    private NetworkRequester networkRequester =null;

    private OfflineUserDataDownloader(Context context) {
        super();
        if (context == null) {
            LogUtils.d("OfflineUserDataDownloader context is null");
            return;
        }
        this.context = context;
        preferences = context.getSharedPreferences("offline", Context.MODE_PRIVATE);
    }

    /**
     * 检查文件完整性
     */
    private boolean hasCompleteFile(String networkType) {
        File file = getBinFile(networkType);
        // getBinFile creates a missing file, so this branch mostly leaves the verdict to the byte
        // checks below.
        if(file == null || !file.exists()){
            return false;
        }
        byte[] head = new byte[4];
        byte[] tail = new byte[4];
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            // Only the first and last four bytes are inspected; the file passes only when
            // getIntFrom4Ba gives 10440 for the head and Integer.MAX_VALUE for the tail. For an
            // empty file seek(-4) throws, and the catch reports it incomplete.
            randomAccessFile.read(head, 0, 4);
            randomAccessFile.seek(file.length() - 4);
            randomAccessFile.readFully(tail);
            boolean headCheck = (LocationUtils.getIntFrom4Ba(head) == 10440);
            boolean footCheck = (Integer.MAX_VALUE == LocationUtils.getIntFrom4Ba(tail));
            return headCheck && footCheck;
        } catch(Throwable e) {
            LogUtils.d("OfflineUserDataDownloader checkFileComplete exception: " + e.getMessage() + "file name: " + file.getName());
            return false;
        } finally {
            closeQuietly(randomAccessFile);
        }
    }

    /**
     * 打开文件
     */
    private File getBinFile(String networkType) {
        // Creates the folder and an empty bin file when absent, so callers normally get a path
        // that exists; creation errors are only printed.
        File offlineFolder = new File(context.getFilesDir(), "offline");
        if (!offlineFolder.exists()) {
            //如果文件夹不存在，则创建新的的文件夹
            offlineFolder.mkdir();
        }
        File binFile = new File(offlineFolder, "user." + networkType + ".bin");
        if (!binFile.exists()) {
            try {
                binFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return binFile;
    }

    public static synchronized OfflineUserDataDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineUserDataDownloader(context);
        }
        return instance;
    }


    /**
     * 计算指定文件或目录的总大小
     *
     * @param sourceFile 要计算大小的文件/文件夹
     * @return 目录/文件大小
     */
    private long calculateSize(File sourceFile) {
        long size = 0;
        if (sourceFile.isFile()) {
            //如果是文件则直接返回
            size = sourceFile.length();
        } else {//如果是文件夹，则递归计算其内容的总大小
            // A directory whose listFiles returns null counts as zero bytes.
            File[] fileList = sourceFile.listFiles();
            if (fileList != null) {
                for (File file : fileList) {
                    size += calculateSize(file);
                }
            }
        }
        return size;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Unlike getBinFile this creates nothing; it only decides whether a train time is sent.
     */
    private boolean binFileExists(String netType) {
        File file = new File(context.getFilesDir().getAbsolutePath() + "/offline/user." + netType + ".bin");
        return file.exists();
    }

    /**
     * The type parameter is 1 for gsm, 2 for cdma, 3 for wifi and 0 for an empty type; any other
     * value sends no type at all.
     */
    private void downloadByHttp(String deviceId, String netType) {
        try {
            StringBuffer postUrl = new StringBuffer();
            postUrl.append(serviceUrl);
            if (!TextUtils.isEmpty(netType)) {
                if ("gsm".equals(netType)) {
                    postUrl.append("&type=");
                    postUrl.append("1");
                } else if ("cdma".equals(netType)) {
                    postUrl.append("&type=");
                    postUrl.append("2");
                } else if ("wifi".equals(netType)) {
                    postUrl.append("&type=");
                    postUrl.append("3");
                }
            } else {
                postUrl.append("&type=");
                postUrl.append("0");
            }
            // traintime is added only when a file for this type already exists.
            if (binFileExists(netType)) {
                postUrl.append("&traintime=");
                postUrl.append(OfflineFileUtils.readTrainTime(context.getFilesDir().getAbsolutePath() + "/offline/user." + netType + ".bin"));
            }
            postUrl.append("&deviceid=");
            postUrl.append(deviceId);
            LocationSdkInfo locationSdkInfo = new LocationSdkInfo(context);
            postUrl.append("&location=");
            postUrl.append("40.009460,116.471557");
            postUrl.append("&enableuserid=").append("true");

            postUrl.append("&client_source=");
            // Owner id and owner name are joined with no separator.
            postUrl.append(locationSdkInfo.getOwnerId() + locationSdkInfo.getOwnerName());

            LogUtils.d("OfflineUserDataDownloader url: " + postUrl.toString());

            HttpURLConnection urlConnection;
            URL url = new URL(UrlUtils4.processUrl(postUrl.toString()));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("X-Stream-Response", "1");
            urlConnection.setRequestProperty("parse", "false");
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("GET");

            try {
                urlConnection.connect();
                // The stream is saved only when both the HTTP status and the X-StatusCode header
                // are 200.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String statusCode = urlConnection.getHeaderField("X-StatusCode");
                    if ("200".equals(statusCode)) {
                        LogUtils.d("OfflineUserDataDownloader download user offline data success " + netType);
                        Alog.m("offlineUser","deviceid "+deviceId+" download success");
                        saveToBinFile(urlConnection.getInputStream(), netType);
                    } else {
                        LogUtils.d("OfflineUserDataDownloader download user offline data failed " + netType + " " + statusCode);
                    }
                } else {
                    LogUtils.d("OfflineUserDataDownloader request offline data service failed");
                }
                // Runs after any completed exchange, even a rejected one, so the 24-hour gap
                // restarts; DownloadedData grows by the Content-Length, which is -1 when the
                // length is unknown.
                long downlodedSize = (long)urlConnection.getContentLength();
                preferences.edit().putLong("lastUserDownTime", System.currentTimeMillis()).apply();
                long downloaded = preferences.getLong("DownloadedData", 0) + downlodedSize;
                preferences.edit().putLong("DownloadedData", downloaded).apply();
            } catch (IOException e) {
                LogUtils.d("OfflineUserDataDownloader download exception: " + e.getMessage());
            } finally {
                urlConnection.disconnect();
            }
        } catch (Throwable e) {
            LogUtils.d("OfflineUserDataDownloader post exception: " + e.getMessage());
        }
    }

    /**
     * Same type codes as the HTTP path, sent as an int with 0 for an empty or unknown type; the
     * train time is an empty string when no file exists. Synchronized, so requester downloads on
     * this instance do not overlap.
     */
    private synchronized void downloadByRequester(String deviceId, String netType) {
        try {
            int mnetType = 0;
            if (!TextUtils.isEmpty(netType)) {
                if ("gsm".equals(netType)) {
                    mnetType = 1;
                } else if ("cdma".equals(netType)) {
                    mnetType = 2;
                } else if ("wifi".equals(netType)) {
                    mnetType = 3;
                }
            }
            String later = "";
            if (binFileExists(netType)) {
                later = OfflineFileUtils.readTrainTime(context.getFilesDir().getAbsolutePath() + "/offline/user." + netType + ".bin");
            }

            // A null stream means nothing to save; unlike the HTTP path, this method writes no
            // lastUserDownTime or DownloadedData itself.
            InputStream inputStream = networkRequester.getOfflineUserData("40.009460,116.471557", mnetType, deviceId, later, preferences);
            if (inputStream != null) {
                saveToBinFile(inputStream, netType);
            }
        } catch (Exception e) {
            LogUtils.d("OfflineUserDataDownloader requestOfflineData exception: " + e.getMessage());
        }
    }

    private void saveToBinFile(InputStream inputStream, String netType) {
        boolean fileTooLarge = false;
        File offlineFolder = new File(context.getFilesDir(), "offline");
        if (offlineFolder.exists()) {
            //存在然后计算目录大小
            long size = calculateSize(offlineFolder);
            // 10 * 1024 * 1024 = 10485760 bytes; a folder of that size or more closes the stream
            // unread and writes nothing.
            if (size >= 10 * 1024 * 1024) {
                //10M
                fileTooLarge = true;
            } else {
                //存在离线文件，且没有超过限制，清除旧文件
                File file = new File(offlineFolder.getAbsolutePath() +"\\user." + netType + ".bin");
                if (file.exists() && file.length() != 0) {
                    file.delete();
                    LogUtils.d("OfflineUserDataDownloader " + file.getAbsolutePath() + " has been deleted");
                }
            }
        }
        if (fileTooLarge) {
            LogUtils.d("OfflineUserDataDownloader offline data has reached max");
            closeQuietly(inputStream);
            return;
        }

        FileOutputStream outputStream = null;
        try {
            // FileOutputStream truncates the existing bin file, so new content replaces the old.
            outputStream = new FileOutputStream(getBinFile(netType));
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1.
            while((len = inputStream.read(buffer, 0, 4096)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            // The finally block closes both streams again; closeQuietly ignores any error from a
            // repeated close.
            outputStream.close();
            inputStream.close();
            LogUtils.d("OfflineUserDataDownloader write bin to file success ");
        } catch (Exception e) {
            LogUtils.d("write bin to file error ");
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
        // Validation runs even after a failed write, and a file failing the check is deleted
        // rather than kept.
        if (!hasCompleteFile(netType)) {
            LogUtils.d("OfflineUserDataDownloader checkFileComplete failed ");
            getBinFile(netType).delete();
        } else {
            LogUtils.d("OfflineUserDataDownloader checkFileComplete success");
        }
    }

    /**
     * 下载用户离线数据，两次下载间隔至少24h
     */
    public void downloadOfflineData(final NetworkRequester requester, final String deviceId, final String networkType) {
        LogUtils.d("OfflineUserDataDownloader downloadOfflineData");

        if (requester != null) {
            networkRequester = requester;
        }
        // Defaults to 0, so the first call always passes the gap check.
        long lastDownloadTime = preferences.getLong("lastUserDownTime", 0);
        if (System.currentTimeMillis() - lastDownloadTime < 24 * 60 * 60 * 1000) {
            // 下载时间间隔太短
            LogUtils.d("OfflineUserDataDownloader download gap is too short");
            return;
        } else if (!LocationUtils.isWifiConnected(context)) {
            // wifi未连接
            LogUtils.d("OfflineUserDataDownloader wifi unconnected");
            return;
        } else if (reachedDownloadLimit()) {
            // 到达下载上限
            LogUtils.d("OfflineUserDataDownloader reachDownloadMax");
            return;
        }
        // The download runs on the Executors2 pool, so this method returns before any file is
        // written.
        Executors2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (requester == null) {
                    downloadByHttp(deviceId, networkType);
                } else {
                    downloadByRequester(deviceId, networkType);
                }
            }
        });
    }

    /**
     * The limit is 2 * 1024 * 1024 = 2097152 bytes of ReportedData, which this class only reads.
     */
    private boolean reachedDownloadLimit() {
        long upload = preferences.getLong("ReportedData", 0);
        return upload >= 2 * 1024 * 1024;
    }
}
