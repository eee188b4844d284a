/*
 * A button view that lets the user pick an image from the system gallery for scanning, gated by
 * the storage-read permission from the Privacy permission guard. A click is debounced to one per
 * second and then runs checkAndOpenAlbum. If the status is 2, the gallery picker opens at once;
 * otherwise a permission request is made, and a denial may lead to a dialog pointing at the app
 * settings page. The host activity must forward its onActivityResult here so the picked image's
 * Uri string, or a failure, reaches the ResultListener2. The context is cast to Activity in
 * several paths, so the view must be built with an Activity context.
 */
package com.meituan.android.scan.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.privacy.interfaces.Privacy;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataSourceBridge;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.ScanPrivacyTokens;
import unnamed.ScanLogUtils;
import unnamed.StatisticsEventFactory;
import unnamed.StringResources2;

/**
 * mscan相册扫码
 *
 */

public class AlbumView extends FrameLayout {

    /**
     * Kept from the constructor and cast to Activity to start the picker, request permission and
     * show the settings dialog.
     */
    private Context context;

    // 申请前的权限状态是否不为 -4
    private boolean permissionGranted;


    /**
     * Time in milliseconds of the last click that got through. Starting at 0 lets the first click
     * always pass.
     */
    private long lastClickTime = 0;

    public AlbumView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AlbumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AlbumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here. Because the layout is inflated with attachToRoot true,
     * mainView is this view itself.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View mainView = inflater.inflate(LayoutRes.layout_mlens_album_button, this, true);
        View albumLayout = mainView.findViewById(IdRes.album_view);
        albumLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickTime = System.currentTimeMillis();
                // 防止快速调用
                if (clickTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = clickTime;
                checkAndOpenAlbum();
            }
        });
    }

    /**
     * 如果被拒绝过，提示到权限设置中去开
     */
    private void showPermissionTipIfDenied(final int oldAlbumStatus) {
        // 查询相册权限申请的情况
        int newAlbumStatus = Privacy.createPermissionGuard().checkPermission(context, "Storage.read", ScanPrivacyTokens.getAlbumToken());
        // Status -4 is the one value treated as not granted. The dialog appears only when the
        // status before the request (saved in permissionGranted) and this fresh status are both
        // -4. Otherwise the denial ends without a dialog and without calling the listener.
        boolean hasGranted = (newAlbumStatus != -4);
        if (!permissionGranted && hasGranted == false) {
            // Throws ClassCastException if the view was created with a non-Activity context.
            Activity activity = (Activity) context;
            String msg = context.getString(StringResources2.qrcode_dialog_msg_authority);
            showSettingsDialog(activity, msg);
        }
    }

    private void getPicFromAlbum() {
        ScanLogUtils.logScanTag("相册已授权，打开并获取图片");
        // Request code 1 passed below is the only code onActivityResult routes to
        // handlePickedImage.
        Intent innerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        try {
            Activity activity = (Activity) context;
            activity.startActivityForResult(innerIntent, 1);
        }catch (ActivityNotFoundException e){
            ScanLogUtils.logScanTag("相册打开异常" + e.getMessage());
            notifyFailedWithMessage(e.getMessage());
        }
    }

    /**
     * Must be called by the host from its own onActivityResult. Any result other than RESULT_OK
     * counts as a failure whatever the request code, while an OK result with a code other than 1
     * is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                handlePickedImage(data);
            }
        }else {
            // 获取相册图片失败
            ScanLogUtils.logScanTag("获取相册图片失败");
            notifyFailed();
        }
    }

    /**
     * Reports an empty message. With no listener set, the failure is dropped.
     */
    private void notifyFailed(){
        if(resultListener != null){
            resultListener.onFail("");
        }
    }

    private void notifyFailedWithMessage(String errorMessage){
        if(resultListener != null){
            resultListener.onFail(errorMessage);
        }
    }

    /**
     * Success needs both a non-null Intent and a non-null data Uri. The listener receives the
     * Uri's string form, not a filesystem path. If no listener is set, a valid pick is dropped and
     * no failure is reported.
     */
    private void handlePickedImage(Intent data) {
        // 返回，解析获取的图片
        if (data != null && data.getData() != null) {
            if (resultListener != null) {
                ScanLogUtils.logScanTag("获取图片路径");
                String imagePath = data.getData().toString();
                ScanLogUtils.logScanTag("图片路径imagepath：" + imagePath);
                resultListener.onImageSelected(imagePath);
            }
       } else {
           // 相册图片获取失败
           ScanLogUtils.logScanTag("获取相册图片失败");
           notifyFailed();
       }
    }

    private void showSettingsDialog(final Activity activity, String msg) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the user must pick a button. Only the cancel button reports a
        // failure; the settings button just leaves for the system app-details page.
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton(activity.getString(StringResources2.qrcode_dialog_btn_setting),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                });

        builder.setNegativeButton(activity.getString(StringResources2.qrcode_dialog_btn_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        notifyFailed();
                    }
                });
        // Building and showing a dialog on a finishing activity would fail on its window token, so
        // in that case nothing is shown.
        if (!activity.isFinishing()) {
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * The status passed in is the one read before the request, which the denial path compares
     * against later.
     */
    public void requestAlbumPermission(final int oldAlbumStatus) {
        ScanLogUtils.logScanTag("获取相册权限");

        // 记录权限申请到的情况
        permissionGranted = (oldAlbumStatus != -4 ? true : false);

        Activity activity = (Activity) context;
        Privacy.createPermissionGuard().requestPermission(activity,
                "Storage.read",
                ScanPrivacyTokens.getAlbumToken(),
                new DataSourceBridge() {
                    @Override
                    public void onResult(String s, int i) {
                        // The guard reports permission through the int argument: a positive value
                        // means allowed, and zero or negative goes to the denial check.
                        if (i > 0) { //允许
                            getPicFromAlbum(); // 打开相册
                        } else {
                            showPermissionTipIfDenied(oldAlbumStatus); // 未允许时提示去设置中开启
                        }
                    }
                });
    }

    public void checkAndOpenAlbum() {
        int oldAlbumStatus = Privacy.createPermissionGuard().checkPermission(context, "Storage.read", ScanPrivacyTokens.getAlbumToken());
        // Only status 2 counts as already granted; every other value, -4 included, goes through a
        // request.
        boolean hasGranted = (2 == oldAlbumStatus);
        if (hasGranted) {
            getPicFromAlbum(); // 打开相册
        }else{
            requestAlbumPermission(oldAlbumStatus);
        }

        Map<String, Object> splashNavMap = new HashMap<String, Object>();
        splashNavMap.put("type", "1001");

        // The click statistics event is sent on every call, whichever permission branch was taken
        // and before any async request completes.
        StatisticsEventFactory.createClickEvent("b_group_yr5pudei_mc", null).withCid("c_9y81noj").send();
    }

    private ResultListener2 resultListener;

    /**
     * onFail receives either an empty string or the message of a picker launch exception.
     */
    public interface ResultListener2 {
        void onImageSelected(String path);
        void onFail(String errorMsg);
    }

    public void setResultListener(ResultListener2 resultListener) {
        this.resultListener = resultListener;
    }
}
