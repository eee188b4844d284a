/*
 * Implements a JS bridge call that lets a web page change the user's portrait, either by taking a
 * photo or by picking one from the gallery, then cropping and uploading it. exec dispatches on the
 * "action" argument to a permission step, which leads to launching the camera or the picker. Each
 * launch encodes its request type in the request code so onActivityResult can tell camera, picker
 * and crop results apart. A camera photo is compressed and rotated on a CropTask before it goes to
 * the system crop activity; a picked image goes there directly. The crop result is handed to
 * PortraitUploader, whose callback reports success or failure back to the page.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.privacy.interfaces.CameraProxy;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import unnamed.PermissionCallback;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.passport.R;
import com.meituan.passport.exception.monitor.DetailTracker;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitor;
import com.meituan.passport.exception.skyeyemonitor.module.ChangePortraitModule;
import com.meituan.passport.utils.FeatureUtils;
import com.meituan.passport.utils.LogUtils2;
import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;

import unnamed.ConfigManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

public class UploadPortraitJSHandler extends BaseJsHandler {

    /**
     * Target size in pixels, passed both to PortraitImageUtils.compressAndRotateImage and to every
     * PortraitUploader this class creates.
     */
    private static final int REQ_WIDTH = 120;
    private static final int REQ_HEIGHT = 120;

    /**
     * Tokens passed with each privacy-guarded call; the camera token also authorizes the content
     * resolver used in getOutputMediaFileUri(Context).
     */
    private static final String CAMERA_TOKEN = "pt-4fd8d6f03c0541ff";
    private static final String STORAGE_READ_TOKEN = "pt-b1e231683c593300";
    private static final String STORAGE_WRITE_TOKEN = "pt-4fd8d6f03c0541ff";

    /**
     * Request code for the app settings screen opened from popTipDialog; it is not built by
     * getRequestCode, so onActivityResult ignores its result.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMER_FOR_PHOTO = 0x01;

    /**
     * Set when a permission check returns -7, and read later in the permission callbacks and in
     * storagePermissionDenied to choose between a settings dialog and a plain cancel failure.
     */
    private boolean isShowCameraRationale;
    private boolean isShowReadStorageRationale;
    private boolean isShowWriteStorageRationale;

    /**
     * Camera output target, kept static so it survives between launching the camera and receiving
     * its result; getPhotoUrl creates it lazily, and it is cleared after the crop starts or, above
     * API 23, after a camera result that isn't OK.
     */
    private static Uri photoUri;

    /**
     * Extra keys read by the system crop activity started in startPhotoCrop.
     */
    private static final String EXTRA_INTENT_KEY_MEDIA_OUTPUT = "output";
    private static final String EXTRA_INTENT_KEY_ASPECT_X = "aspectX";
    private static final String EXTRA_INTENT_KEY_ASPECT_Y = "aspectY";
    private static final String EXTRA_INTENT_KEY_CROP = "crop";
    private static final String EXTRA_INTENT_KEY_OUTPUT_X = "outputX";
    private static final String EXTRA_INTENT_KEY_OUTPUT_Y = "outputY";
    private static final String EXTRA_INTENT_KEY_SCALE = "scale";
    private static final String EXTRA_INTENT_KEY_SCALE_UP = "scaleUpIfNeeded";
    private static final String EXTRA_INTENT_KEY_RETURN_DATA = "return-data";
    private static final String EXTRA_INTENT_KEY_OUTPUT_FORMAT = "outputFormat";
    private static final String CROP_IMAGE_DATA = "data";

    /**
     * Second-precision timestamp used to name output images, so files created within the same
     * second get the same name.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    final String ACTION_TAKE_PHOTO = "takePhoto";
    final String ACTION_SELECT_PHOTO = "selectPhoto";
    /**
     * Offsets added to a random base code, so that one result code carries both a unique id and
     * the kind of request; onActivityResult subtracts the base to recover the offset.
     */
    private final int PHOTO_REQUEST = 5;
    private final int PIC_REQUEST = 6;
    private final int CROP_REQUEST = 7;

    protected ProgressDialog progressDialog;
    /**
     * Random base of the most recent launch on this instance; mRequestCode is that base plus the
     * request type, and because it is static only the latest launch across instances is accepted.
     */
    private int curRequest;
    private static int mRequestCode;

    /**
     * Base codes handed out so far, kept to avoid reuse until onDestroy clears them.
     */
    private static final HashSet<Integer> sRequestCodes = new HashSet<>();

    /**
     * Crop output target, created by ensureImageUrl right before each crop launch and read back
     * when the crop result carries no usable data.
     */
    private Uri imageUri;

    /**
     * Every entry point fails with -4 when the host or its activity is gone, because each later
     * step needs an activity to start intents or show dialogs.
     */
    @Override
    public void exec() {
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            return;
        }
        String action = null;
        if (jsBean() != null && jsBean().argsJson != null) {
            // A missing action becomes the empty string, which matches neither action and ends in
            // a -2 failure.
            action = jsBean().argsJson.optString("action", "");
        }
        if (TextUtils.equals(ACTION_TAKE_PHOTO, action)) {
            getFromPhotoWithPermission();
        } else if (TextUtils.equals(ACTION_SELECT_PHOTO, action)) {
            getFromPicWithPermission();
        } else {
            onJSFail(-2, activity.getString(R.string.passport_tips_io_error));
        }
    }

    /**
     * Draws a base in 9000..9999 and redraws until it is not already in sRequestCodes. With a base
     * of 9123, a photo launch uses code 9128, a pick 9129 and a crop 9130.
     */
    private int getRequestCode() {
        int id = new Random().nextInt(1000) + 9000;
        while (sRequestCodes.contains(id)) {
            id = new Random().nextInt(1000) + 9000;
        }
        sRequestCodes.add(id);
        return id;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results whose code isn't the latest one launched, such as the settings screen's 0x01,
        // are ignored here.
        if (requestCode != mRequestCode) {
            return;
        }
        LogUtils2.logFormatted("onActivityResult", "requestCode %d resultCode %d data %s", requestCode, resultCode, data == null ? "" : data.toString());
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            return;
        }
        // Recovers the request type: with curRequest 9123 and code 9130, the difference 7 selects
        // the crop branch.
        int requestType = requestCode - curRequest;
        if (requestType == PHOTO_REQUEST) {
            // Reads the cached camera target rather than the intent, because the capture app wrote
            // its image to the Uri given as EXTRA_OUTPUT.
            Uri uri = getPhotoUrl();
            if (resultCode == Activity.RESULT_OK) {
                if (uri != null) {
                    progressCameraPhoto(uri);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onJSFail(-5,
                        activity.getString(R.string.passport_cancel_take_picture));
            }

            // Clears the cached target after a failed or cancelled shot so the next attempt gets a
            // new entry; after a successful shot it stays set until onCropFinished clears it.
            if (uri != null && resultCode != Activity.RESULT_OK && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                photoUri = null;
            }
        } else if (requestType == PIC_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The picked image goes straight to the crop activity, without the compress
                    // and rotate step that camera photos get.
                    cropImage(data.getData());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                onJSFail(-5,
                        activity.getString(R.string.passport_cancel_select_photo));
            }
        } else if (requestType == CROP_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    LogUtils2.log("onActivityResult", "cropImage result: data=" + data.getData()
                            + ", action: " + data.getAction(), "");

                    // Tries crop output sources in this order: the returned data Uri, a Uri string
                    // carried in the action, a bitmap in the "data" extra, and finally the
                    // imageUri given to the crop activity. The first usable one is uploaded, and
                    // the method returns.
                    if (data.getData() != null) {
                        // The image loader fetches the Uri and hands the bitmap to
                        // PortraitUploader, which uploads it and reports through uploadListener.
                        ConfigManager.getInstance().getImageLoader().dispatch(data.getData().toString(),
                                new PortraitUploader((FragmentActivity) activity, REQ_WIDTH, REQ_HEIGHT, uploadListener));
                        return;
                    } else if (!TextUtils.isEmpty(data.getAction())) {
                        ConfigManager.getInstance().getImageLoader().dispatch(Uri.parse(data.getAction()).toString(),
                                new PortraitUploader((FragmentActivity) activity, REQ_WIDTH, REQ_HEIGHT, uploadListener));
                        return;
                    } else if (data.getExtras() != null) {
                        Bitmap bitmap = data.getExtras().getParcelable(CROP_IMAGE_DATA);

                        LogUtils2.log("UploadPortraitJSHandler.onActivityResult", "data.getExtras() is not null",
                                "bitmap is " + (bitmap == null));

                        if (bitmap != null) {
                            new PortraitUploader((FragmentActivity) activity, REQ_WIDTH, REQ_HEIGHT, uploadListener)
                                    .uploadPortrait(bitmap);
                            return;
                        }
                    }
                }
                // Reached when the result carried nothing usable; the crop activity may still have
                // written to imageUri, so that Uri is used if PortraitImageUtils finds it
                // readable.
                if (imageUri != null && PortraitImageUtils.isUriAvailable(activity, imageUri, STORAGE_READ_TOKEN)) {
                    ConfigManager.getInstance().getImageLoader().dispatch(imageUri.toString(),
                            new PortraitUploader((FragmentActivity) activity, REQ_WIDTH, REQ_HEIGHT, uploadListener));
                    return;
                } else if (imageUri == null) {
                    onJSFail(-51, "裁剪图片加载失败，请检查存储(相册)权限是否打开");
                    DetailTracker.getInstance().report("passport_portrait_crop", "裁剪失败", "imageUri = null");
                } else if (data == null) {
                    onJSFail(-52, "裁剪图片加载失败，请检查存储(相册)权限是否打开");
                    DetailTracker.getInstance().report("passport_portrait_crop", "裁剪失败", "data = null");
                } else if (!PortraitImageUtils.isUriAvailable(activity, imageUri, STORAGE_READ_TOKEN)) {
                    onJSFail(-53, "裁剪图片加载失败，请检查存储(相册)权限是否打开");
                    DetailTracker.getInstance().report("passport_portrait_crop", "裁剪失败", "图片不存在");
                } else {
                    onJSFail(-54, "裁剪图片加载失败，请检查存储(相册)权限是否打开");
                    DetailTracker.getInstance().report("passport_portrait_crop", "裁剪失败", "数据异常" + data.toString() + (data.getExtras() != null ? data.getExtras().toString() : ""));
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                onJSFail(-5, activity.getString(R.string.passport_cancel_crop_picture));
            } else {
                DetailTracker.getInstance().report("passport_portrait_crop",
                        "裁剪失败",
                        "resultCode = " + resultCode);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The set is static, so this clears the base codes of every instance, not only this one.
        sRequestCodes.clear();
    }


    /**
     * Checks camera, storage read and storage write. If any of them is missing, it requests camera
     * and then storage write in a chained callback, collecting the names of the refused ones;
     * storage read is checked but not requested here.
     */
    private void getFromPhotoWithPermission() {
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            LogUtils2.log("getFromPhotoWithPermission", "activity is null", "");
            return;
        }
        IPermissionGuard guard = Privacy.createPermissionGuard();
        if (guard == null) {
            onJSFail(-4,
                    activity.getString(R.string.passport_tips_io_error));
            LogUtils2.log("getFromPhotoWithPermission", "IPermissionGuard is null", "");
            return;
        }
        int cameraCode = guard.checkPermission(activity, "Camera", CAMERA_TOKEN);
        int readCode = guard.checkPermission(activity, "Storage.read", STORAGE_READ_TOKEN);
        int writeCode = guard.checkPermission(activity, "Storage.write", STORAGE_WRITE_TOKEN);
        // A positive code means granted; zero or any negative value is treated as not granted.
        boolean cameraGranted = cameraCode > 0;
        boolean readGranted = readCode > 0;
        boolean writeGranted = writeCode > 0;
        LogUtils2.logFormatted("getFromPhotoWithPermission", "%b %b %b", cameraCode, readCode, writeCode);
        if (!cameraGranted || !readGranted || !writeGranted) {
            // -7: the permission was denied and a rationale should be shown
            isShowCameraRationale = cameraCode == -7;
            isShowReadStorageRationale = readCode == -7;
            isShowWriteStorageRationale = writeCode == -7;
            LogUtils2.logFormatted("getFromPhotoWithPermission", "%b %b %b", isShowCameraRationale, isShowReadStorageRationale, isShowWriteStorageRationale);
            // Collects the display names of the permissions refused in the two requests below,
            // joined with a separator, for the settings dialog message.
            StringBuilder denied = new StringBuilder();
            Activity permissionActivity = activity;
            guard.requestPermission(activity, "Camera", CAMERA_TOKEN, new PermissionCallback() {
                @Override
                public void onResult(String permission, int result) {
                    LogUtils2.logFormatted("getFromPhotoWithPermission", "%s %d", "Camera", result);
                    if (result < 0) {
                        denied.append("相机");
                    }
                    LogUtils2.log("getFromPhotoWithPermission", "request permission", " request permission Camera with " + CAMERA_TOKEN + " " + result);
                    // Storage write is requested only after the camera request has answered, so
                    // the two prompts never overlap and denied holds both outcomes when it is
                    // read.
                    guard.requestPermission(permissionActivity, "Storage.write", STORAGE_WRITE_TOKEN, new PermissionCallback() {
                        @Override
                        public void onResult(String permission, int result) {
                            LogUtils2.logFormatted("getFromPhotoWithPermission", "%s %d", "Storage.write", result);
                            if (result < 0) {
                                if (!TextUtils.isEmpty(denied)) {
                                    denied.append("、");
                                }
                                denied.append("存储(相册)");
                            }
                            LogUtils2.log("getFromPhotoWithPermission", "request permission", "request permission Storage.write with " + STORAGE_WRITE_TOKEN + " " + result);
                            // With nothing denied, the camera opens. If at least one check lacked
                            // the rationale flag, a dialog points the user to settings; the call
                            // simply fails with -5 only when all three checks returned -7.
                            if (TextUtils.isEmpty(denied)) {
                                getFromPhoto();
                            } else if (!isShowCameraRationale || !isShowReadStorageRationale || !isShowWriteStorageRationale) {
                                String message = String.format(permissionActivity.getResources().getString(R.string.passport_no_these_permissions), denied);
                                popTipDialog(permissionActivity, message, ACTION_TAKE_PHOTO);
                            } else {
                                onJSFail(-5,
                                        permissionActivity.getString(R.string.passport_cancel_take_picture));
                            }
                        }
                    });
                }
            });
        } else {
            getFromPhoto();
        }
    }

    /**
     * Only one permission is requested: storage write when it is missing, otherwise storage read.
     * A granted result opens the picker without rechecking the other permission.
     */
    private void getFromPicWithPermission() {
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            LogUtils2.log("getFromPicWithPermission", "activity is null", "");
            return;
        }
        IPermissionGuard guard = Privacy.createPermissionGuard();
        if (guard == null) {
            onJSFail(-4, activity.getString(R.string.passport_tips_io_error));
            LogUtils2.log("getFromPicWithPermission", "IPermissionGuard is null", "");
            return;
        }
        int readCode = guard.checkPermission(activity, "Storage.read", STORAGE_READ_TOKEN);
        int writeCode = guard.checkPermission(activity, "Storage.write", STORAGE_WRITE_TOKEN);
        boolean readGranted = readCode > 0;
        boolean writeGranted = writeCode > 0;

        LogUtils2.log("getFromPicWithPermission", "Storage.read code: " + readCode +", Storage.write code: " + writeCode, "");

        if (!writeGranted || !readGranted) {
            isShowReadStorageRationale = readCode == -7;
            isShowWriteStorageRationale = writeCode == -7;

            String permissionName;
            String permissionKey;
            if (!writeGranted) {
                permissionName = "Storage.write";
                permissionKey = STORAGE_WRITE_TOKEN;
            } else {
                permissionName = "Storage.read";
                permissionKey = STORAGE_READ_TOKEN;
            }
            String finalPermissionName = permissionName;
            String finalPermissionKey = permissionKey;
            // The callback logs a fresh check of the same permission alongside the returned code,
            // then opens the picker on any non-negative result.
            guard.requestPermission(activity, permissionName, permissionKey, (PermissionCallback) (permission, result) -> {
                LogUtils2.log("getFromPicWithPermission", " request permission " + finalPermissionName
                        + " with " + finalPermissionKey + ", return code: " + result + " "
                        + guard.checkPermission(activity, finalPermissionName, finalPermissionKey), "");
                if (result < 0) {
                    storagePermissionDenied();
                } else {
                    getFromPic();
                }
            });
        } else {
            getFromPic();
        }
    }

    /**
     * Shared by every PortraitUploader this class creates, so all upload outcomes reach the page
     * through jsCallback or onJSFail and are counted by the change_portrait monitor module.
     */
    private PortraitUploader.PortraitCallback uploadListener = new PortraitUploader.PortraitCallback() {
        @Override
        public void onSuccess2() {
            jsCallback();
            ((ChangePortraitModule) SkyeyeMonitor.getInstance().getModule("change_portrait"))
                    .reportSuccess();
        }

        @Override
        public void onError(int statusCode, String message) {
            onJSFail(statusCode, message);
        }
    };

    private void getFromPhoto() {
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            LogUtils2.log("getFromPhoto", "activity is null", "");
            return;
        }
        // Opening camera 0 and releasing it right away tests whether the camera can be used before
        // the capture intent is launched.
        if (isCameraEnable()) {
            // The capture app writes the full image to this Uri rather than returning it, which is
            // why onActivityResult reads the same cached Uri back.
            Uri pt = getPhotoUrl();
            if (pt != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pt);
                try {
                    LogUtils2.log("getFromPhoto", " startActivity with uri:  ", pt.toString());
                    // Assigns both the base and the full code before launching, so the result can
                    // be matched and decoded.
                    activity.startActivityForResult(intent,
                            mRequestCode = (curRequest = getRequestCode()) + PHOTO_REQUEST);
                } catch (Exception e) {
                    DetailTracker.getInstance().report("passport_portrait_photo", "打开系统相机失败", e.getMessage());
                    LogUtils2.log("getFromPhoto", "start Intent failed: ", e.getMessage());
                    onJSFail(-6,
                            activity.getString(R.string.passport_failed_to_open_camera));
                }
            } else {
                LogUtils2.log("getFromPhoto", "uri is null", "");
                onJSFail(-6,
                        activity.getString(R.string.passport_failed_to_open_camera));
            }
        } else {
            onJSFail(-7,
                    activity.getString(R.string.passport_camera_permission_denied_msg));
        }
    }

    private void getFromPic() {
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            LogUtils2.log("getFromPic", "activity is null", "");
            return;
        }
        Intent intent;
        // Below API 19 the generic content chooser, filtered to images, is used; from API 19 on,
        // the image is picked directly from the MediaStore gallery.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        try {
            LogUtils2.log("getFromPhoto", "startImageChoose", "");
            activity.startActivityForResult(intent,
                    mRequestCode = (curRequest = getRequestCode()) + PIC_REQUEST);
        } catch (ActivityNotFoundException e) {
            DetailTracker.getInstance().report("passport_portrait_pic", "未发现相册", e.getMessage());
            onJSFail(-9,
                    activity.getString(R.string.passport_group_gallery_not_found));
        }
    }

    /**
     * Rechecks both storage permissions after a denial. If either now returns -7, or either was
     * flagged before the request, the call fails with -5; otherwise the user is offered a dialog
     * that leads to the settings screen.
     */
    private void storagePermissionDenied() {
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            LogUtils2.log("storagePermissionDenied", "activity is null", "");
            return;
        }
        IPermissionGuard guard = Privacy.createPermissionGuard();
        if (guard == null) {
            LogUtils2.log("getFromPhoto", "IPermissionGuard is null", "");
            return;
        }
        int readCode = guard.checkPermission(activity, "Storage.read", STORAGE_READ_TOKEN);
        int writeCode = guard.checkPermission(activity, "Storage.write", STORAGE_WRITE_TOKEN);
        LogUtils2.logFormatted("storagePermissionDenied", "denied permission, %d %d", readCode, writeCode);
        boolean readPermissionDenied = readCode == -7;
        boolean writePermissionDenied = writeCode == -7;
        if (isShowReadStorageRationale || isShowWriteStorageRationale || readPermissionDenied || writePermissionDenied) {
            onJSFail(-5,
                    activity.getString(R.string.passport_cancel_select_photo));
        } else {
            popTipDialog(activity,
                    activity.getString(R.string.passport_no_permission),
                    ACTION_SELECT_PHOTO);
        }
    }

    /**
     * Returns the cached camera target or creates it: above API 23 through a MediaStore insert,
     * falling back to getOutputMediaFileUri() if that yields null. The same Uri is returned until
     * it is cleared, so the camera launch and its result see one target.
     */
    private Uri getPhotoUrl() {
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            LogUtils2.log("getPhotoUrl", "activity is null", "");
            return null;
        }
        if (photoUri == null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                photoUri = getOutputMediaFileUri(activity);
            }
            LogUtils2.log("getPhotoUrl", " getPhotoUrl 1 ->" + photoUri, "activity is null");
            if (photoUri == null) {
                photoUri = getOutputMediaFileUri();
            }
        }
        LogUtils2.log("getPhotoUrl", " getPhotoUrl 2 ->" + photoUri, "");
        return photoUri;
    }

    /**
     * Below API 30 returns a file Uri for the path from getOutputMediaFile; from API 30 on it
     * delegates to the MediaStore insert, using the host activity as context.
     */
    private Uri getOutputMediaFileUri() {
        String fileName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                DATE_FORMAT.format(new Date()) + ".jpg" :
                DATE_FORMAT.format(new Date());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getOutputMediaFileUri(jsHost() != null ? jsHost().getActivity() : null);
        } else {
            File mediaStorageDir = getOutputMediaFile(fileName);
            return mediaStorageDir != null ? Uri.fromFile(mediaStorageDir) : null;
        }
    }

    /**
     * Inserts a row into the external images table whose DATA column holds the planned file path,
     * and returns the content Uri the resolver hands back. Returns null when the path or the
     * resolver can't be had. The MIME type is set only from API 29 on: a wildcard image type on
     * 29, JPEG above it.
     */
    private Uri getOutputMediaFileUri(Context context) {
        String fileName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                DATE_FORMAT.format(new Date()) + ".jpg" :
                DATE_FORMAT.format(new Date());
        File mediaStorageDir = getOutputMediaFile(fileName);
        if (mediaStorageDir == null) {
            LogUtils2.log("getOutputMediaFileUri", "MtContentResolver is null", "");
            return null;
        }
        ContentResolverProxy resolve = Privacy.createContentResolver(context, CAMERA_TOKEN);
        if (resolve == null) {
            LogUtils2.log("getOutputMediaFileUri", "MtContentResolver is null", "");
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, mediaStorageDir.getAbsolutePath());
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            values.put("mime_type", "image/*");
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            values.put("mime_type", "image/jpeg");
        }
        return resolve.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
    }


    /**
     * Builds a path only; the file itself is not created here. Returns null when external storage
     * isn't mounted or the folder can't be created. Below API 30 the folder sits under the public
     * Pictures directory; from API 30 on it comes from CIPStorageCenter under the passport scope.
     */
    private File getOutputMediaFile(String fileName) {

        if (!com.sankuai.model.utils.StorageUtils.isExternalStorageMounted()) {
            LogUtils2.log("getOutputMediaFile", "no sdcard ", "");
            return null;
        }

        //create meituan folders
        File mediaStorageDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            mediaStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "meituan");
        } else {
            mediaStorageDir = CIPStorageCenter.requestExternalFilePath(
                    jsHost() != null ? jsHost().getActivity() : null,
                    "passport",
                    "meituan",
                    StorageScope.DEFAULT);
        }

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs())
                return null;
        }

        // Create a media file name
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + fileName);
        return mediaFile;
    }

    /**
     * Runs PortraitImageUtils.compressAndRotateImage on the photo in a CropTask while a progress
     * dialog covers the page, then starts the crop on the same Uri. Returns without any callback
     * when the Uri is null or the activity is missing or finishing.
     */
    private void progressCameraPhoto(final Uri photoUri) {
        final Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (photoUri == null || activity == null || activity.isFinishing()) {
            return;
        }

        // The task is built before the dialog because the dialog's cancel listener needs it;
        // dismissing the dialog with back cancels the task, while touches outside it are ignored.
        final CropTask cropTask = new CropTask(
                new CropTask.CropTaskCallback() {
                    @Override
                    public void doCrop() {
                        PortraitImageUtils.compressAndRotateImage(activity, photoUri, REQ_WIDTH, REQ_HEIGHT, STORAGE_READ_TOKEN);
                    }

                    @Override
                    public void onCropFinished() {
                        // When the activity is finishing, crop, Uri reset and dialog dismissal are
                        // all skipped.
                        if (activity.isFinishing()) return;
                        cropImage(photoUri);
                        // Clears the static camera target so the next photo gets a new one.
                        UploadPortraitJSHandler.photoUri = null;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });

        progressDialog = ProgressDialog.show(activity,
                activity.getString(R.string.passport_pic_processing),
                null, true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cropTask.cancel(true);
                    }
                });
        progressDialog.setCanceledOnTouchOutside(false);
        cropTask.execute();
    }

    /**
     * A null Uri only reaches the tracker; no crop starts and the page gets no callback.
     */
    private void cropImage(Uri photoUri) {
        LogUtils2.log("cropImage", " cropImage imgPath=" + (photoUri == null ? "null" : photoUri.toString()), "");
        if (photoUri != null) {
            startPhotoCrop(photoUri);
        } else {
            DetailTracker.getInstance().report("passport_portrait_crop", "启动裁剪失败", "图片地址为空");
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 360 by 360 pixels, written as JPEG to
     * a fresh imageUri. The bitmap is asked for inline only when the feature flag is on and the
     * device runs API 30 or later; otherwise the result is read from the output Uri.
     */
    private void startPhotoCrop(Uri imgUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");
        intent.putExtra(EXTRA_INTENT_KEY_CROP, "true");
        intent.putExtra(EXTRA_INTENT_KEY_ASPECT_X, 1);
        intent.putExtra(EXTRA_INTENT_KEY_ASPECT_Y, 1);
        intent.putExtra(EXTRA_INTENT_KEY_OUTPUT_X, 360);
        intent.putExtra(EXTRA_INTENT_KEY_OUTPUT_Y, 360);
        intent.putExtra(EXTRA_INTENT_KEY_SCALE, true);
        intent.putExtra(EXTRA_INTENT_KEY_SCALE_UP, true);
        if (FeatureUtils.isCropReturnDataEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.putExtra(EXTRA_INTENT_KEY_RETURN_DATA, true);
        } else {
            intent.putExtra(EXTRA_INTENT_KEY_RETURN_DATA, false);
        }
        // Must run before the output extra is set, because it replaces imageUri with a new target
        // for this crop.
        ensureImageUrl();
        LogUtils2.log("startPhotoCrop", " startPhotoCrop: imageUri=" + imageUri, "");
        intent.putExtra(EXTRA_INTENT_KEY_MEDIA_OUTPUT, imageUri);
        intent.putExtra(EXTRA_INTENT_KEY_OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString());
        // Lets the crop app read the source Uri, which may be a content Uri created by this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity != null) {
            try {
                activity.startActivityForResult(intent,
                        mRequestCode = (curRequest = getRequestCode()) + CROP_REQUEST);
            } catch (ActivityNotFoundException e) {
                onJSFail(-4, activity.getString(R.string.passport_tips_io_error));
            }
        }
    }


    /**
     * Tries getOutputMediaFileUri() first and, above API 23, falls back to the MediaStore insert
     * when that yields null; this is the reverse of the order in getPhotoUrl. If imageUri stays
     * null, the crop still launches, and an empty result then ends in the -51 failure.
     */
    private void ensureImageUrl() {
        Activity act = jsHost() != null ? jsHost().getActivity() : null;
        if (act == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            return;
        }
        imageUri = getOutputMediaFileUri();
        if (imageUri == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageUri = getOutputMediaFileUri(act);
        }
    }

    /**
     * Any throwable while opening counts as unavailable; a null proxy still counts as available.
     */
    private boolean isCameraEnable() {
        CameraProxy cameraProxy;
        try {
            cameraProxy = Privacy.createCamera(CAMERA_TOKEN, 0);
        } catch (Throwable throwable) {
            return false;
        }
        if (cameraProxy != null) {
            cameraProxy.release();
        }
        return true;
    }

    /**
     * Shows a non-cancelable dialog: the positive button opens this app's settings page, and the
     * negative one fails the call with -5 and a message that matches the action. Nothing is shown
     * if the activity is finishing.
     */
    private void popTipDialog(final Activity activity, final String message, final String action) {
        if (activity == null || activity.isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.passport_upload_portrait_dialog);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.passport_group_permission_btn_ok),
                (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    // The settings result comes back with 0x01, which onActivityResult ignores, so
                    // returning from settings neither resumes the flow nor answers the page.
                    activity.startActivityForResult(intent, REQUEST_CODE_PERMISSION_CAMER_FOR_PHOTO);
                });
        builder.setNegativeButton(activity.getString(R.string.passport_group_permission_btn_cancel),
                (dialog, which) -> {
                    if (TextUtils.equals(ACTION_TAKE_PHOTO, action)) {
                        onJSFail(-5,
                                activity.getString(R.string.passport_cancel_take_picture));
                    } else {
                        onJSFail(-5,
                                activity.getString(R.string.passport_cancel_select_photo));
                    }
                });
        if (!activity.isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * Failures sent through here both reach the page as a KNB error and are counted by the
     * change_portrait monitor module.
     */
    private void onJSFail(int code, String message) {
        jsCallbackError(new KNBJsErrorInfo(code, message));
        ((ChangePortraitModule) SkyeyeMonitor.getInstance().getModule("change_portrait"))
                .reportFailure(code, message);
    }

    /**
     * @return the signature of this JS handler
     */
    @Override
    public String getSignature() {
        return "hiL5dT4a7NHDtEAMRuba8NDv61TPC1ZYrz2hkpdTk8myHfI7w9H1JxEqXTUh41rsbprbocZfka+emWb7BePvuQ==";
    }
}
