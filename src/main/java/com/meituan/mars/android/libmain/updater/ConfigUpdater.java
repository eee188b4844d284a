/*
 * Fetches the remote configuration, hands the response to ConfigCenter and then starts the
 * collector update check, skipping the fetch when one began less than three hours earlier in the
 * same process. init queues DownConfigTask on ConfigHolder7. On its first run that task registers
 * RoutineAlarmReceiver and sets the routine alarm, then either posts DelayedRequestTask on
 * ConfigHolder7's handler or goes straight to startCollectForeground. DelayedRequestTask submits
 * RequestConfigTask to Executors2, which fetches through the injected NetworkRequester if one was
 * set and through HttpURLConnection otherwise. It then queues ApplyConfigTask back on
 * ConfigHolder7 to run startCollectForeground, while the singleton carries the receiver and
 * requester between calls.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import unnamed.ConfigHolder7;
import unnamed.Executors2;
import unnamed.LocationSdkInfo;
import unnamed.NetworkConfigurator;
import unnamed.ReceiverRegistrar;

/**
 * 配置信息更新器
 */
public class ConfigUpdater implements NetworkConfigurator {

    static String TAG = "c";

    /**
     * Null until the first DownConfigTask run; once set, later runs skip receiver registration and
     * the alarm setup.
     */
    BroadcastReceiver alarmReceiver;

    /**
     * Selects the fetch path: non-null uses fetchConfigViaRetrofit, null uses fetchConfigViaHttp.
     * If it is still null at init, only a log line results.
     */
    NetworkRequester networkRequester;

    /**
     * Returns at once; all work, including the throttle check, runs later on ConfigHolder7's
     * executor.
     */
    @Override
    public void init(final Context context) {
        if (networkRequester == null) {
            LogUtils.d(TAG + " network requester is null!");
        }
        ConfigHolder7.getInstance().execute(new DownConfigTask(context));
    }

    class DownConfigTask implements Runnable {

        Context context;

        DownConfigTask(Context context_) {
            context = context_;
        }

        @Override
        public void run() {
            // Counts runs of this task since the class was loaded; only the value 1 matters,
            // because it selects the 15-second delay below on the first run in a process.
            downConfigTryCount++;
            LogUtils.d(TAG + " downConfigTryCount : " + downConfigTryCount);
            if (alarmReceiver == null) {
                alarmReceiver = new RoutineAlarmReceiver();
                ReceiverRegistrar.registerActionReceiver(context, RoutineAlarmReceiver.ACTION_TIMEOUT,
                        alarmReceiver);
                // ensure a routine update alarm
                UpdateAlarmScheduler.updateAlarm(context);
                LogUtils.d(TAG + " alarmReceiver init complete");
            }

            // When throttled, no request is made but the collector check still starts.
            if (shouldRequestConfig(context)) {
                // 首次尝试且非高速网络时延迟请求
                long delayTime = 0;
                // On the first attempt without a high-speed connection the request waits 15000 ms;
                // every other case posts with zero delay.
                if (!LocationUtils.isHighSpeedNetworkConnected(context) && downConfigTryCount == 1) {
                    delayTime = 15000L;
                }
                // The handler only runs DelayedRequestTask, which hands the network work on to
                // Executors2.
                ConfigHolder7.getInstance().getHandler().postDelayed(new DelayedRequestTask(), delayTime);
            } else {
                startCollectForeground(context);
            }
        }

        class DelayedRequestTask implements Runnable {

            @Override
            public void run() {
                // Any throwable is logged here, so a failure does not propagate out of the
                // handler's callback.
                try {
                    requestConfigAndApplyChange(context);
                } catch (Throwable throwable) {
                    LogUtils.log(getClass(), throwable);
                }
            }
        }
    }

    /**
     * The only instance is InstanceHolder.INSTANCE, created by class initialization on the first
     * getInstance call.
     */
    private ConfigUpdater() {
    }

    private static class InstanceHolder {
        private static final ConfigUpdater INSTANCE = new ConfigUpdater();
    }

    public static ConfigUpdater getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public NetworkConfigurator setRequester(NetworkRequester requester) {
        networkRequester = requester;
        return this;
    }

    /**
     * Returns true (fetch) when no context or preferences are available, when the clock reads at
     * or before the stored request_time, or when at least 3*60*60*1000 = 10,800,000 ms have
     * passed. Before returning true it stores the current time, so a fetch that later fails still
     * holds off the next one for three hours. Example: stored 1,000,000 and now 5,000,000 gives
     * 4,000,000 elapsed and returns false; the first ever call reads 0 and returns true.
     */
    boolean shouldRequestConfig(Context context) {
        if (context == null) {
            return true;
        }

        SharedPreferences preference = ConfigCenter.getConfigPreferences(context);
        if (preference == null) {
            return true;
        }

        long oldTime = preference.getLong("request_time", 0);
        long currentTime = System.currentTimeMillis();
        LogUtils.d(TAG + " request last time:" + oldTime + " currentTime:" + currentTime);
        // The currentTime <= oldTime case restarts the window when the stored time lies in the
        // future, for example after the device clock was set back.
        if (currentTime <= oldTime || currentTime - oldTime >= 3 * 60 * 60 * 1000) {
            preference.edit().putLong("request_time", currentTime).apply();
            return true;
        }
        return false;
    }

    static int downConfigTryCount = 0;

    class RequestConfigTask implements Runnable {

        Context context;

        RequestConfigTask(Context oContext) {
            context = oContext;
        }

        @Override
        public void run() {
            // Fetch errors are caught, so ApplyConfigTask is queued whether or not the fetch
            // succeeded; starting collection does not wait for a fresh config.
            try {
                if (networkRequester != null) {
                    fetchConfigViaRetrofit(context);
                } else {
                    fetchConfigViaHttp(context);
                }
            } catch (Throwable throwable) {
                LogUtils.log(ConfigUpdater.class, throwable);
            }

            ConfigHolder7.getInstance().execute(new ApplyConfigTask());
        }

        class ApplyConfigTask implements Runnable {

            @Override
            public void run() {
                startCollectForeground(context);
            }
        }
    }

    /**
     * Only queues the work on Executors2 and returns before any network call.
     */
    void requestConfigAndApplyChange(Context context) {
        LogUtils.d(TAG + " requestConfigAndApplyChange called");
        Executors2.getInstance().submit(new RequestConfigTask(context));
    }

    /**
     * 利用Retrofit2来更新配置文件
     */

    void fetchConfigViaRetrofit(Context context) {
        // Sends the same fixed values as ConfigCenter.buildConfigUrl. An empty or null reply falls
        // back to the HTTP path, but an exception thrown by the requester is only logged here and
        // does not fall back.
        try {
            LocationSdkInfo locationSdkInfo = new LocationSdkInfo(context);
            String sourceAppName = locationSdkInfo.getOwnerId();
            String sourceAppVersion = locationSdkInfo.getOwnerName();
            String configKVStr = networkRequester.getConfigKeyValues("group", "android", "2.8", sourceAppName, sourceAppVersion);
            if (TextUtils.isEmpty(configKVStr)) {
                LogUtils.d(TAG + " kv string is null trough retrofit");
                //如果使用Retrofit2更新失败，则使用HttpURLCnnection
                fetchConfigViaHttp(context);
                return;
            }
            LogUtils.d(TAG + " kv config str is: " + configKVStr);
            // 根据文件流更新配置
            ConfigCenter.parseConfig(context, configKVStr);

        } catch (Exception e) {
            LogUtils.d(TAG + e.getMessage());
        }
    }

    /**
     * 利用ConnectionUrl来更新配置文件
     */

    void fetchConfigViaHttp(Context context) {
        // Downloads the whole body into memory, decodes it and passes the text to
        // ConfigCenter.parseConfig; any failure is logged and nothing is parsed. The finally block
        // closes the stream and disconnects on every path.
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            LogUtils.d(TAG + " config start updating");
            conn = (HttpURLConnection) new URL(ConfigCenter.buildConfigUrl(context)).openConnection();
            conn.setRequestProperty("gzipped", "1");
            conn.connect();
            in = conn.getInputStream();
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte[] buff = new byte[2048];
            int len;
            // The body is buffered fully in 2048-byte chunks before the header check, since the
            // decoding choice depends on Content-Encoding.
            while ((len = in.read(buff)) != -1) {
                raw.write(buff, 0, len);
            }
            Map<String, List<String>> headerMap = conn.getHeaderFields();
            // Only the first Content-Encoding value is compared with "gzip", ignoring case, and
            // the map key is looked up with this exact spelling; anything else is read as plain
            // UTF-8 text.
            boolean isGzip = null != headerMap && headerMap.containsKey("Content-Encoding")
                    && "gzip".equalsIgnoreCase(headerMap.get("Content-Encoding").get(0));
            String data;
            if (isGzip) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(raw.toByteArray());
                // logStreamLength reads the buffer to its end, and reset() rewinds this
                // ByteArrayInputStream to position 0, its initial mark, so gunzip sees the full
                // compressed data instead of an empty stream.
                logStreamLength(inputStream);
                inputStream.reset();
                // If gunzip fails it returns null, the String constructor then throws, and the
                // catch below logs it, so no config is parsed.
                data = new String(gunzip(inputStream));
            } else {
                BufferedReader bin = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(raw.toByteArray()), "utf-8"));
                StringBuilder res = new StringBuilder();
                String line = "";
                // readLine strips line terminators and the loop appends without them, so the text
                // reaches parseConfig as a single line.
                while ((line = bin.readLine()) != null) {
                    res.append(line);
                }
                bin.close();
                data = res.toString();
            }
            LogUtils.d(TAG + " config responseStr: " + data);
            // 根据文件流更新配置
            ConfigCenter.parseConfig(context, data);
        } catch (Exception e) {
            LogUtils.d(TAG + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 记录压缩包大小
     */
    private static void logStreamLength(InputStream stream) {
        // Counts the remaining bytes in 10 KB reads and logs the total through Alog.logEncrypted.
        // The stream is left at its end, so the caller must rewind it; read errors are only
        // logged.
        if (stream == null) {
            return;
        }
        try {
            byte[] buff = new byte[10 * 1024];
            int total = 0;
            int byteread;
            while ((byteread = stream.read(buff, 0, buff.length)) != -1) {
                total += byteread;
            }
            Alog.logEncrypted(TAG, "doConfigUpdate dataLength: " + total);
        } catch (Exception e) {
            LogUtils.d(TAG + "compute config update datalength exception: " + e.getMessage());
        }
    }

    /**
     * 解开压缩包
     *
     * @param ins 输入流
     */
    private static byte[] gunzip(InputStream ins) {
        // Decompresses in 10 KB chunks into memory and closes the wrapper streams and the input on
        // success. On any exception it returns null, even after a partial read, because data is
        // assigned only after the loop finishes.
        byte[] data = null;
        try {
            byte[] buff = new byte[10 * 1024];
            int byteread;
            GZIPInputStream gunzipIns = new GZIPInputStream(ins);
            DataInputStream din = new DataInputStream(gunzipIns);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((byteread = din.read(buff, 0, buff.length)) != -1) {
                out.write(buff, 0, byteread);
            }
            data = out.toByteArray();
            din.close();
            gunzipIns.close();
            ins.close();
        } catch (Exception e) {
            LogUtils.d("ReportUtils execute unzip error");
        }
        return data;
    }

    /**
     * The clear_collector_jar flag is consumed once: when set, it is reset to false and this call
     * skips the update check, so the next call proceeds normally. Otherwise the URL check runs and
     * MegrezUpdater.checkUpdate is called; exceptions are logged and not rethrown.
     */
    void startCollectForeground(Context context) {
        try {
            MegrezUpdater megrezUpdater = MegrezUpdater.getInstance();
            if (megrezUpdater == null) {
                LogUtils.d(TAG + " mergrezFileManager is null");
                return;
            }

            SharedPreferences preference = ConfigCenter.getConfigPreferences(context);
            // Null preferences take the else branch, so the update check still runs.
            if (preference != null && preference.getBoolean("clear_collector_jar", false)) {
                LogUtils.d(TAG + " clear jar");
                preference.edit().putBoolean("clear_collector_jar", false).apply();
            } else {
                ConfigCenter.checkConfigUrl(context);
                LogUtils.d(TAG + "startCollectForground");
                megrezUpdater.checkUpdate(context);
            }
        } catch (Exception e) {
            LogUtils.log(ConfigUpdater.class, e);
        }
    }

}
