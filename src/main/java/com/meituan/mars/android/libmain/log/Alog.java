/*
 * Holds the process-wide log writer and uploader. log and logEncrypted pack a record and hand it
 * to LogFileStore on LocateTaskRunner, and uploadLogs sends stored files through LogUploader on
 * BackgroundExecutor. init must run first, because every static entry point goes through
 * getInstance. Uploads start on demand, after a delay posted to ConfigHolder7, or when the
 * registered receiver sees Wi-Fi connect. The uploading flag keeps only one batch in flight.
 */
package com.meituan.mars.android.libmain.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.provider.WifiInfoProvider;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import unnamed.ALogUploadStrategy;
import unnamed.BackgroundExecutor;
import unnamed.ConfigHolder7;
import unnamed.DeviceInfoLogger;
import unnamed.LocateTaskRunner;
import unnamed.LogPacker;

public class Alog {

    private static Alog instance;
    /**
     * volatile because it is set inside the synchronized uploadLogs but cleared, without the lock,
     * from a Runnable on ConfigHolder7.
     */
    private volatile boolean uploading = false;
    private LogUploader uploader;
    private ALogUploadStrategy config;
    private Context context;


    public Alog(Context app, NetworkRequester requester) {
        this.context = app;
        DeviceInfoLogger.init(app);
        config = new ALogUploadStrategy(app);
        uploader = new LogUploader(app, requester, config);
        // The receiver object is not stored, so this registration lasts as long as the context
        // does.
        registerWifiReceiver(app);
    }

    public static void init(Context ctx, NetworkRequester requester) {
        instance = new Alog(ctx, requester);
        LogUtils.d("Alog" + "  init ok");
    }

    private void registerWifiReceiver(Context ctx) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registration failures are swallowed without logging. Logging and on-demand uploads
            // still work without the receiver.
            ctx.registerReceiver(new WifiConnStateReceiver(), filter);
        } catch (Throwable e) {
        }
    }

    private boolean isMobileDataAllowed() {

        // Without Wi-Fi, mobile data is allowed only on a high-speed connection and while
        // ALogUploadStrategy reports the data quota is not used up.
        if (LocationUtils.isHighSpeedNetworkConnected(context)) {
            return config.isUnderDataQuota();
        }

        return false;
    }

    private boolean canUpload() {
        boolean wifiConn = WifiInfoProvider.getInstance(context).isWifiConnected();
        if (wifiConn) {
            return true;
        }
        boolean allowMobileData = isMobileDataAllowed();
        LogUtils.d("Alog" + " is mobile data:" + allowMobileData);
        return allowMobileData;
    }

    private synchronized void uploadLogs() {

        // The checks run in this order: a running batch, no usable network, writing disabled,
        // report count at its limit. Each one returns without touching the flag.
        if (uploading) {
            return;
        }

        if (!canUpload()) {
            return;
        }
        if (!config.isWriteEnabled()) {
            return;
        }

        if (!config.isReportCountUnderLimit()) {
            return;
        }
        // Set before the task is queued, so a second call that arrives while the batch runs
        // returns at the first check.
        uploading = true;

        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("Alog" + " doInBackground");
                try {
                    // uploadAll runs only when the strategy allows a full upload.
                    // uploadOversizedFiles runs every time afterwards.
                    if (config.shouldUpload()) {
                        LogUtils.d("Alog" + " will upload all");
                        uploader.uploadAll();
                    }

                    //  if there are any log files reaching the limited size

                    LogUtils.d("Alog" + " will upload file reached limited");

                    uploader.uploadOversizedFiles();

                } catch (Throwable e) {
                    LogUtils.log(this.getClass(), e);
                }
                // Cleared after both upload steps, even if they threw, because the catch above
                // swallows the error.
                ConfigHolder7.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("Alog" + " onPostExecute");
                        uploading = false;
                    }
                });
            }
        });
    }

    public static void logEncrypted(String tag, String content) {
        // The content is wrapped by Record here and is packed again with the tag in storeLog.
        content = new LogPacker.Record(content).toJson();
        Alog.getInstance().storeLog(tag, content);
    }

    private void storeLog(String tag, String content) {
        // With writing disabled, records are dropped, not queued.
        if (!config.isWriteEnabled()) {
            LogUtils.d(tag + "not write because config:");
            return;
        }
        final String str = new LogPacker(tag, content, null).pack();
        LogUtils.d("Alog" + " store str:" + str);
        // File I/O happens on LocateTaskRunner, and LogFileStore serialises the writes with its
        // own lock.
        LocateTaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogFileStore.writeLogToFile(context, str);
            }
        });
    }

    public static Alog getInstance() {
        return instance;
    }

    public static void uploadLogsNow() {
        Alog.getInstance().uploadLogs();
    }

    public static void uploadLogsDelayed(long delay) {
        ConfigHolder7.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                Alog.uploadLogsNow();
            }
        }, delay);
    }

    public static void log(String tag, String content) {
        Alog.getInstance().storeLog(tag, content);
    }

    class WifiConnStateReceiver extends BroadcastReceiver {
        private static final String TAG = "wifiReceiver";

        @Override
        public void onReceive(final Context context, final Intent intent) {
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // CONNECTIVITY_ACTION broadcasts also reach this receiver but are ignored
                    // here. Only a Wi-Fi network-state change to CONNECTED requests an upload, and
                    // that request still passes through the checks in uploadLogs.
                    if (intent.getAction().equals(
                            WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                        NetworkInfo netInfo = intent
                                .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        if (netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            uploadLogsNow();
                        }
                    }
                }
            });
        }
    }


}
