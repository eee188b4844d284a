/*
 * Exposes several helper calls to React Native JavaScript, most taking an ignored leading int. One
 * uploads a local image and returns its link. One shows a date-range dialog and returns start and
 * end as epoch-second strings. Others open a full-screen table activity, request storage
 * permission and save a downloaded image to the gallery, or report a JSON business record to a
 * monitor. Upload and download run on an IO scheduler and answer JS on the main thread. Permission
 * results are answered from the permission callback.
 */
package com.sankuai.ngboss.app.mrn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.smart.view.SmartTableActivity;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityTracker3;
import unnamed.AirMonitorHelper;
import unnamed.DateFormats;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;
import unnamed.Schedulers2;
import unnamed.Schedulers3;
import unnamed.StringUtils2;
import unnamed.TimeFilterDialog;
import unnamed.TimeRangeType;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

@ReactModule(name = MEPMRNSmartSupportBridge.NAME)
public class MEPMRNSmartSupportBridge extends ReactContextBaseJavaModule {
    public static final String NAME = "MEPMRNSmartSupportBridge";
    private static final String TAG = "MEPMRNSmartSupportBridge";

    public MEPMRNSmartSupportBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @android.support.annotation.NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Deprecated
    @com.facebook.react.bridge.ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isSmartSupportMatchAbTestStd(int ignore) {
        return true;
    }

    @SuppressLint("CheckResult")
    @ReactMethod
    public void uploadImageStd(int ignore, String path, Callback callback) {
        ELog.wtf(TAG, "{method = uploadImageStd} imageUrl = " + path);
        List<Uri> imgUri = new ArrayList<>();
        // Local image path is turned into a file Uri for the uploader, which takes a list of Uris.
        Uri uri = Uri.fromFile(new File(path));
        if (uri != null) {
            imgUri.add(uri);
            // The upload runs on the IO scheduler and the callback is answered on the main thread.
            ImageUploader.instance.uploadImages(imgUri, "/api/v1/cashier/images/ba-token")
                    .subscribeOn(Schedulers2.io())
                    .observeOn(Schedulers3.mainThread())
                    .subscribe(it -> {
                        // Only the first uploaded item's original link is returned. An empty
                        // result list leaves the callback uninvoked.
                        if (callback != null && it.size() > 0) {
                            callback.invoke(((UploadResponseImgBean) it.get(0)).getOriginalLink());
                        }
                    }, throwable -> {
                        if (callback != null) {
                            callback.invoke("");
                        }
                    });
        }
    }

    @ReactMethod
    public void showTimeSelectDialogStd(int ignore, final Callback callback) {
        Context context = ActivityTracker3.getCurrentContext();
        // Without a current context a toast is shown and the callback is never invoked.
        if (context == null) {
            ToastUtils.show("唤起时间选择器失败，请重试");
            return;
        }
        // Selectable bounds run from DateFormats.yearStartMillis(2000) up to now plus 86,400,000
        // ms, which is one day.
        TimeFilterDialog rangeDialog = new TimeFilterDialog(context, DateFormats.yearStartMillis(2000), System.currentTimeMillis() + 86400000L);
        // Ranges longer than 367 days trigger the exceed listener, which shows a message dialog.
        rangeDialog.setMaxRange(367);
        rangeDialog.setOnExceedListener(() -> DialogBuilder.create()
                .setMessage("请选择不超过367天的日期范围")
                .setPositiveText("确定")
                .setPositiveTextColor(Color.BLACK)
                .build(context).show());
        rangeDialog.setOnConfirmListener((startStr, endStr, type) -> {
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM");
            try {
                // A type matching none of the branches leaves both values at 0, which JS receives
                // as "0".
                long startDate = 0L;
                long endDate = 0L;
                // A DAY selection uses startStr alone for both the start and end of that day.
                if (type == TimeRangeType.DAY.getCode()) {
                    Date date = dayFormat.parse(startStr);
                    startDate = DateFormats.Companion.startOfPeriodMillis(date);
                    endDate = DateFormats.Companion.endOfPeriodMillis(date);
                } else if (type == TimeRangeType.WEEK.getCode() || type == TimeRangeType.CUSTOM.getCode()) {
                    startDate = DateFormats.Companion.startOfPeriodMillis(dayFormat.parse(startStr));
                    endDate = DateFormats.Companion.endOfPeriodMillis(dayFormat.parse(endStr));
                } else if (type == TimeRangeType.MONTH.getCode()) {
                    // A MONTH selection parses only startStr with the month pattern and passes
                    // true to the period helpers for both bounds.
                    startDate = DateFormats.Companion.startOfPeriodMillis(monthFormat.parse(startStr), true);
                    endDate = DateFormats.Companion.endOfPeriodMillis(monthFormat.parse(startStr), true);
                    if (endDate > System.currentTimeMillis()) { // 月末晚于当前时，结束时间取今天的结束时间
                        endDate = DateFormats.Companion.endOfPeriodMillis(new Date());
                    }
                }
                // Milliseconds become seconds by integer division, e.g. 1700000000999 becomes
                // 1700000000. Both go to JS as strings with the raw range type.
                startDate /= 1000L;
                endDate /= 1000L;
                ELog.wtf(TAG, "{method = showTimeSelectDialogStd} startDate = " + startDate + " endDate = " + endDate + " timePeriod = " + type);
                callback.invoke(String.valueOf(startDate), String.valueOf(endDate), type);
            } catch (ParseException e) {
                // On a parse failure only a toast with the exception message is shown; the
                // callback is not invoked.
                ToastUtils.show(e.getMessage());
            }
        });
        rangeDialog.show();
    }

    @ReactMethod
    public void showFullScreenBusinessTableStd(int ignore, final String tableData) {
        ELog.wtf(TAG, "{method = tableData} tableData = " + tableData);
        Activity activity = ActivityTracker3.getCurrentActivity();
        // The table string is passed as the "tableData" extra without parsing, and only while the
        // current activity is not destroyed.
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(() -> {
                Intent intent = new Intent(activity, SmartTableActivity.class);
                intent.putExtra("tableData", tableData);
                activity.startActivity(intent);
            });
        }
    }

    @ReactMethod
    public void savePicTToAlbumStd(int ignore, final String url, final Callback callback) {
        ELog.wtf(TAG, "savePicTToAlbumStd start");
        Activity activity = ActivityTracker3.getCurrentActivity();
        if (activity != null) {
            // If permission is granted, saveImageUrlToGallery answers the callback itself. If
            // denied, JS gets false. With no current activity it gets false immediately.
            PermissionUtils.Companion.checkAndRequestPermission(activity, "Storage.write", "PRIVACY_TOKEN_PLACEHOLDER", true, (granted, permission, requestCode) -> {
                ELog.wtf(TAG, "savePicTToAlbumStd 有权限 " + granted);
                if (granted) {
                    saveImageUrlToGallery(activity, url, callback);
                } else {
                    callback.invoke(false);
                }
            });
        } else {
            ELog.wtf(TAG, "savePicTToAlbumStd currentActivity == null");
            callback.invoke(false);
        }

    }

    @ReactMethod
    public void checkAndRequestSavePicPermissionStd(int ignore, final Callback callback) {
        ELog.wtf(TAG, "checkAndRequestPermission start");
        Activity activity = ActivityTracker3.getCurrentActivity();
        if (activity != null) {
            // Passes the raw grant result to JS without saving anything.
            PermissionUtils.Companion.checkAndRequestPermission(activity, "Storage.write", "PRIVACY_TOKEN_PLACEHOLDER", true, (granted, permission, requestCode) -> {
                ELog.wtf(TAG, "checkAndRequestPermission result granted: " + granted);
                callback.invoke(granted);
            });
        } else {
            ELog.wtf(TAG, "checkAndRequestPermission currentActivity == null");
            callback.invoke(false);
        }
    }

    /**
     * 保存图片至相册
     *
     * @param context
     */
    public static void saveImageToGallery(Context context, String filePath) {
        // 首先保存图片
        File file = new File(filePath);
        try {
            // The display name is the text after the last '/', e.g. "/a/b/pic.jpg" gives
            // "pic.jpg". A path without '/' gives the whole string, since lastIndexOf returns -1.
            String path = filePath.substring(filePath.lastIndexOf('/') + 1);
            // A FileNotFoundException is ignored here, so the media scan below still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), path, null);
        } catch (FileNotFoundException e) {

        }

        // 最后通知图库更新
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // When scanning completes, a scan-file broadcast is sent with the Uri the
                        // scanner returned.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                    }
                });
    }

    /**
     * 保存图片至相册
     *
     * @param context
     * @param url
     */
    public static void saveImageUrlToGallery(Context context, String url, Callback callback) {
        ELog.wtf(TAG, "saveImageUrlToGallery start");

        // Download and save run inside map on the IO scheduler. Every exception is caught there
        // and turned into false, so JS gets a boolean either way.
        io.reactivex.Observable.just(url).map(new io.reactivex.functions.Function<String, Boolean>() {
            @Override
            public Boolean apply(@NonNull String url) throws Exception {
                try {
                    File file = DishIconHelper.Companion.getInstance().downloadPic(context, url);
                    // A null file from downloadPic counts as a failed download.
                    if (file == null) {
                        ELog.wtf(TAG, "saveImageUrlToGallery 图片下载失败 ");
                        return false;
                    }
                    saveImageToGallery(context, file.getAbsolutePath());
                    return true;
                } catch (Exception e) {
                    ELog.error(TAG, "saveImageUrlToGallery error ", e);
                    return false;
                }
            }
        }).subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread()).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        ELog.wtf(TAG, "saveImageUrlToGallery 保存结果 " + result);
                        // The boolean result reaches JS on the main thread.
                        callback.invoke(result);
                    }
                },
                new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The stream error path also answers false.
                        callback.invoke(false);
                        ELog.wtf(TAG, "saveImageUrlToGallery 失败 ");
                    }
                });

    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public void reportStd(String jsonString) {
        ELog.wtf(TAG, "{method = reportStd} jsonString = " + jsonString);
        if (StringUtils2.isEmpty(jsonString)) {
            return;
        }
        CommonBusinessInfo info = GsonUtils.fromJson(jsonString, CommonBusinessInfo.class);
        if (!checkInfoValid(info)) {
            return;
        }
        AirMonitorHelper.getInstance().report(info);
    }

    private boolean checkInfoValid(CommonBusinessInfo info) {
        // Rejects a null parse result or one whose checkAvailable returns false, logging before
        // returning.
        if (info == null || !info.checkAvailable()) {
            ELog.wtf(TAG, "{method = checkInfoValid} invalid, not report");
            return false;
        }
        return true;
    }
}
