/*
 * Starts a separate capture activity and decides what to open from its result. onCreate closes any
 * launch made within one second of the previous one, using a timestamp kept in storage; otherwise
 * it starts the capture for request code 10000 and forwards its own query string. onActivityResult
 * opens AR results directly. Other results go to handleScanResult, which checks the URI, notifies
 * the callbacks in PendingTaskQueue and routes by scheme or prefix to ScanResultDispatcher, the
 * in-app web page or the bicycle page. Failures and cancels show a toast and notify the same
 * callbacks. The activity then finishes itself, and onDestroy clears the queued callbacks unless
 * this was a duplicate launch.
 */
package com.meituan.android.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageAccessor;
import com.meituan.android.common.statistics.Statistics;
import com.sankuai.meituan.android.ui.widget.ToastWidget;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityResultTracker;
import unnamed.DeepLinkBuilder;
import unnamed.PendingTaskQueue;
import unnamed.ScanLogUtils;
import unnamed.ScanResultCallback;
import unnamed.ScanResultDispatcher;
import unnamed.ScanUtils;
import unnamed.StringResources2;

/**
 * 调用扫码页面进行扫码
 * 并且自行控制处理扫码结果如何打开
 *
 */
public class ScanQRInMeituanActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by all instances; it holds -1 until the first capture launch and is
     * read for the download timeout and the timing toast.
     */
    private static long lastScanStartTime = -1;

    private android.support.v7.app.AlertDialog timeoutDialog;
    /**
     * Appended to the result toasts and filled only when the dev-mode flag is on.
     */
    private String timeToastText = "";
    /**
     * 180 000 ms, i.e. three minutes; handleDownloadResult drops results that arrive later than
     * this.
     */
    private long scanTimeoutMillis = 180 * 1000;
    private StorageAccessor devModeStorage;
    /**
     * Snapshot of the "group" statistics tag taken in onCreate and written back in
     * onActivityResult; it stays null if reading the tag threw.
     */
    private Map<String, Object> statisticsTags;
    private boolean duplicateLaunch = false;

    /**
     * 返回WEB intent
     */
    private Intent buildWebIntent(String url) {
        // appendQueryParameter encodes the target URL, so its own query survives as the value of
        // the "url" parameter.
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder webUrlBuilder = Uri.parse("imeituan://www.meituan.com/web").buildUpon();
        webUrlBuilder.appendQueryParameter("url", url);
        webIntent.setData(webUrlBuilder.build());
        return webIntent;
    }

    /**
     * 功能 扫码接入单车
     * 读取存储的合作方名单，如果在名单中，跳转到单车页面，否则打开WEB页面
     */
    private void openWebOrBicycle(String url, Activity activity, String host) {
        StorageAccessor storageCenter = StorageAccessor.of(CIPStorageCenter.instance(activity, "homepage_bicycle"));
        // With nothing stored, the default empty set skips the loop, and every URL opens as a
        // plain web page.
        Set<String> partners = storageCenter.getStringSet("partner", new HashSet<String>(), "bicycle");
        //如果是合作方，跳转单车页面
        for (String partner : partners) {
            if (url.contains(partner)) {
                DeepLinkBuilder builder = new DeepLinkBuilder("web");
                builder.addParam("url", "https://bicycle-map.meituan.com/web/bicycle?url=" + Uri.encode(url));
                Intent bicycleIntent = builder.build();
                // Restricting the intent to this app's package keeps the bicycle page inside the
                // app.
                bicycleIntent.setPackage(activity.getPackageName());
                activity.startActivity(bicycleIntent);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                return;
            }
        }
        activity.startActivity(buildWebIntent(url));
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 通知扫码取消回调
     */
    private void notifyCancel() {
        // Every non-null callback in the queue is told; the queue itself is only cleared in
        // onDestroy.
        for (ScanResultCallback task : PendingTaskQueue.getInstance().getTasks()) {
            if (task != null) {
                task.onCancel();
            }
        }
    }

    /**
     * 通知扫码失败回调
     */
    private void notifyFail() {
        for (ScanResultCallback task : PendingTaskQueue.getInstance().getTasks()) {
            if (task != null) {
                task.onFail();
            }
        }
    }

    /**
     * 通知扫码成功回调
     */
    private void notifyResult(Uri uri) {
        for (ScanResultCallback task : PendingTaskQueue.getInstance().getTasks()) {
            if (task != null) {
                task.onResult(uri);
            }
        }
    }

    private void updateStatisticsTag() {
        if (statisticsTags != null) {
            // Writes the onCreate snapshot back to the "group" tag; with no snapshot nothing is
            // written.
            Statistics.getChannel().updateTag("group", statisticsTags);
        }
    }


    private void handleScanResult(Intent data, String result) {
        // A null result returns without a toast and without notifying any callback.
        if (result == null) {
            return;
        }

        // 这里仅仅粗略的过滤
        Uri uri = Uri.parse(result);
        if (uri == null || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(uri.getHost())) {
            showDecodeFail();
            notifyFail();
            return;
        }

        // 通知二维码解析结果
        notifyResult(uri);

        String scheme = uri.getScheme();
        String uriString = uri.toString();
        String host = uri.getHost();
        // 获取扫码过来的一些参数
        Bundle param;
        // Missing extras fall back to an empty Bundle for the dispatchers.
        if (data != null) {
            param = data.getExtras();
        } else {
            param = new Bundle();
        }
        if (TextUtils.equals("imeituan", scheme.toLowerCase()) || TextUtils.equals("meituanpayment", scheme.toLowerCase())) {
            this.handleMeituanResult(param);
        } else if (uri.toString().startsWith("http://www.mobike.com/download/app.html?b=") || uri.toString().startsWith ("http://t8.pub") || uri.toString().startsWith ("http://t9.pub")) {
            this.handleDownloadResult(param);
        } else if (uri.toString().startsWith("http://weixin.qq.com/q") || uri.toString().startsWith("https://qr.95516.com")) {
            this.openWeixinOrQr(result);
        } else {
            // Any other valid URI opens as a web page, or as the bicycle page for a stored
            // partner.
            this.openWebOrBicycle(result, this, host);
        }
    }

    public void handleDownloadResult(Bundle param) {
        // Example: the capture was launched at time T and the result comes at T+200 s; 200 000 >
        // 180 000, so it is dropped.
        if (System.currentTimeMillis() - lastScanStartTime > scanTimeoutMillis) {
            return;
        }
        ScanResultDispatcher.dispatch(param, this, false,"");
    }

    public void openWeixinOrQr(String data) {
        // Unlike openWebOrBicycle this does not finish the activity itself; onActivityResult
        // finishes it afterwards.
        if (!isFinishing()) {
            Intent webIntent = buildWebIntent(data);
            startActivity(webIntent);
        }
    }

    public void handleMeituanResult(Bundle param) {
        ScanResultDispatcher.dispatch(param, this, false,"");
        ScanLogUtils.logScanTagPair("scan_handle_result", "handleMeituanScanResult");
    }

    private void launchCaptureActivity() {
        Uri dataUri = Uri.parse("imeituan://www.meituan.com/scanQRCodeForMBarResult");

        Uri uri = dataUri;
        if (getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getQuery())) {
            uri = dataUri.buildUpon().encodedQuery(getIntent().getData().getQuery()).build();
        }

        Intent captureActivityIntent = new Intent("com.meituan.android.intent.action.ar_support_mbar_capture_activity");
        captureActivityIntent.addCategory(Intent.CATEGORY_DEFAULT);
        captureActivityIntent.setData(uri);
        captureActivityIntent.setPackage(getPackageName());
        // The start time is recorded just before launching; the download timeout and the timing
        // toast are measured from it.
        lastScanStartTime = System.currentTimeMillis();
        startActivityForResult(captureActivityIntent, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);

        // Only the capture request is handled; the finish check further down runs for every
        // request code.
        if (requestCode == 10000) {
            if (devModeStorage.getBoolean("enable_qrcode_time_toast", false, "devmode")) {
                // Integer division, so 7 500 ms elapsed shows as "7s".
                timeToastText = "  扫描时间" + (System.currentTimeMillis() - lastScanStartTime) / 1000 + "s";
            } else {
                timeToastText = "";
            }
            updateStatisticsTag();

            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    String type = data.getExtras().getString("result_type");
                    String url = data.getExtras().getString("result_url");

                    // AR results open their URL via ACTION_VIEW without notifying the queued
                    // callbacks; an empty URL opens nothing.
                    if (TextUtils.equals("ar", type)) {
                        if (!TextUtils.isEmpty(url)) {
                            Uri arUrl = Uri.parse(url);
                            Intent i = new Intent(Intent.ACTION_VIEW, arUrl);
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            this.startActivity(i);
                        }
                    } else {
                        handleScanResult(data, url);
                    }

                    // Statistics are reported for AR and non-AR results alike.
                    reportScanStatistics(url);
                } else {
                    ToastWidget toast = new ToastWidget(this, getString(StringResources2.qrcode_decode_fail) + timeToastText,
                            -1);
                    toast.show();
                    notifyFail();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastWidget toast = new ToastWidget(this, getString(StringResources2.qrcode_decode_cancel) + timeToastText,
                        -1);
                toast.show();
                notifyCancel();
            }
        }

        // Finishes when no timeout dialog exists, or when it is not showing and the activity is
        // not already finishing.
        if (timeoutDialog == null || (!timeoutDialog.isShowing() && !isFinishing())) {
            finish();
        }
        ActivityResultTracker.traceEndActivity();
    }

    private void reportScanStatistics(String url) {
        final String lch_param = "lch";
        final String report_bid = "b_group_8uu3ler5_mv";
        Map<String, Object> eventInfo = new HashMap<>();
        Map<String, Object> tags = new HashMap<>();

        String lch = ScanUtils.getQueryParameter(url, lch_param);
        // A URL without an "lch" parameter is reported as "-999"; "...?lch=abc" is reported as
        // "abc".
        String resultLch = TextUtils.isEmpty(lch) ? "-999" : lch;
        eventInfo.put("bid", report_bid);
        eventInfo.put("url", url);
        eventInfo.put("lch", resultLch);
        tags.put("c_9y81noj", eventInfo);
        Statistics.getChannel().updateTag("group", tags);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every API level except 26 exactly.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        devModeStorage = StorageAccessor.of(CIPStorageCenter.instance(this, "homepage_devmode"));

        CIPStorageCenter storageCenter = CIPStorageCenter.instance(this, "homepage_scan");
        setContentView(com.sankuai.ngboss.R.layout.scan_qr_layout);

        // The new time is stored before the check, so every launch, including a rejected one,
        // restarts the one-second window. A missing value reads as 0 and gives a huge delta.
        long previousStartTime = storageCenter.getLong("time", 0);
        long currentTime = System.currentTimeMillis();
        storageCenter.setLong("time", currentTime);
        long deltaTime = Math.abs(currentTime - previousStartTime);

        // 1秒内重复打开则直接关闭
        if (deltaTime < 1000) {
            duplicateLaunch = true;
            finish();
            return;
        }

        // A recreated instance does not start a second capture; it waits for the result of the
        // capture already running.
        if (savedInstanceState == null) {
            launchCaptureActivity();
        }

        try {
            // Any Throwable leaves statisticsTags null, and updateStatisticsTag then skips the
            // write.
            statisticsTags = Statistics.getChannel().getTag("group");
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A duplicate closed in onCreate leaves the queue alone, so the instance already running
        // still has its callbacks.
        if (!duplicateLaunch) {
            PendingTaskQueue.getInstance().clearTasks();
        }
    }

    public void showDecodeFail() {
        // Unlike the toasts in onActivityResult, this one omits the timing text.
        ToastWidget toast = new ToastWidget(this, getString(StringResources2.qrcode_decode_fail), -1);
        toast.show();
    }

}
