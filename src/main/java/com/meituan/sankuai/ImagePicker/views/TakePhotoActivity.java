/*
 * Takes one photo with the system camera and hands it back either to a registered picker callback
 * or to ImagePickActivity. onCreate reads the intent through parseIntent, which may look up a
 * callback by tag and take its params, preselected images and limit, and then asks for camera and
 * storage permissions. Once they are granted, launchCamera creates a target file and URI and
 * starts the capture for a result. onActivityResult turns the returned URI into an ImageItem and
 * calls finishPick. finishPick, handleBackPress and clearImageUri decide how the screen ends:
 * cancels delete the MediaStore row made for the capture, and results go to the callback or are
 * forwarded to ImagePickActivity.
 */
package com.meituan.sankuai.ImagePicker.views;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.ActivityResultTracker;
import unnamed.AppLogger5;
import unnamed.BitmapUtil;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import unnamed.ImagePickTask2;
import unnamed.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.interfaces.PermissionDeniedListener;
import unnamed.TitleBarView;
import unnamed.PermissionDialogShower;
import unnamed.SelectImageResult;
import com.meituan.sankuai.cep.component.nativephotokit.R;

public class TakePhotoActivity extends PermissionCheckActivity {
    /**
     * Overwritten from the callback params in parseIntent and passed to ImagePickActivity as its
     * limit.
     */
    protected int maxNum = 1;
    /**
     * Target of the capture: a file URI below Android N, otherwise a MediaStore or FileProvider
     * URI; clearImageUri deletes it on cancel.
     */
    private Uri imageUri;
    protected ArrayList<ImageItem> selectedImages = new ArrayList<>();
    protected boolean singleSelect = true;
    protected String completionText;
    protected String commonExtraId;
    private String tag;
    /**
     * Non-null only when the intent's TAG resolves to a callback; when it is set, results and
     * cancels go to it instead of ImagePickActivity.
     */
    private ImagePickTask2<ArrayList<ImageItem>, SelectImageResult> pickerCallback;
    private File imageFile;
    private ImageParams imageParams;
    /**
     * Read from the from_pick extra; decides whether a back press with no callback returns to the
     * picker.
     */
    private boolean fromPick;

    private void handleBackPress() {
        // The capture's row is removed before any of the three exits.
        clearImageUri();

        if (pickerCallback != null) {
            pickerCallback.cancel();
            finish();
        } else if (fromPick) {
            finishPick(true);
        } else {
            super.onBackPressed();
        }
    }

    private void clearImageUri() {
        try {
            // Below N the URI is a plain file URI that was never inserted through a resolver, so
            // there is nothing to delete.
            if (imageUri == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return;
            }
            // The delete runs inside the log message, so the deleted row count is logged; any
            // failure is caught and logged instead.
            AppLogger5.debug("TakePhotoActivity", "clearImageUri() -> count : "
                    + Privacy.createContentResolver(this, sceneToken()).delete(imageUri, null, null)
                    + ", -> " + imageUri);
        } catch (Throwable throwable) {
            AppLogger5.debug("TakePhotoActivity", "clearImageUri() -> error " + imageUri + throwable.getMessage());
        }
    }

    private Uri createImageUri(String fileName) {
        Uri uri;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            // From Android Q the row is placed by RELATIVE_PATH under DCIM; on older versions the
            // file's path goes in the DATA column.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            } else {
                contentValues.put(MediaStore.MediaColumns.DATA, imageFile.getPath());
            }

            // insert can return null without throwing; launchCamera treats a null URI as a
            // failure.
            uri = Privacy.createContentResolver(this, sceneToken())
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Throwable t) {
            // 仅作为插入失败的预防措施
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".imagePicker.provider",
                    imageFile);
        }

        AppLogger5.debug("TakePhotoActivity", "createImageUri -> " + uri);
        return uri;
    }

    private void finishPick(boolean isCancel) {
        if (pickerCallback != null) {
            // With a callback, a cancel goes through handleBackPress, which cancels the callback
            // and finishes, and a success goes to sendResultsToCallback.
            if (isCancel) {
                handleBackPress();
            } else {
                sendResultsToCallback();
            }
        } else {
            // On cancel the completion text and results extras are sent as null, so
            // ImagePickActivity receives none of the images gathered here.
            if (isCancel) {
                clearImageUri();
                completionText = null;
                selectedImages = null;
            }

            Intent intent = new Intent(getApplicationContext(), ImagePickActivity.class);
            intent.putExtra("lmits", maxNum);
            intent.putExtra("completion_text", completionText);
            intent.putExtra("results", selectedImages);
            intent.putExtra("common_extra_id", commonExtraId);
            // If this activity was started for a result, FORWARD_RESULT passes that result target
            // on to ImagePickActivity, since this one finishes right away.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }

    private void sendResultsToCallback() {
        SelectImageResult result = new SelectImageResult();
        result.setParams(imageParams);

        // selectedImages holds the callback's source images followed by the new photo.
        for (ImageItem img : selectedImages) {
            result.addImage(img);
        }

        pickerCallback.setResult(result);
        finish();
    }

    private Uri getFileUri(Uri sourceUri) {
        if (sourceUri == null) {
            AppLogger5.warn("TakePhotoActivity", "getFileUri: sourceUri is null");
            return null;
        }

        String path = "";
        Cursor cursor = null;
        // Only content URIs are queried for their DATA column; other URIs, and rows with no path,
        // are returned unchanged.
        if (sourceUri.getScheme().startsWith(ContentResolver.SCHEME_CONTENT)) {
            try {
                String[] projection = { MediaStore.Images.Media.DATA };
                cursor = Privacy.createContentResolver(this, sceneToken())
                        .query(sourceUri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (Throwable t) {
                AppLogger5.error("TakePhotoActivity", "", t);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // A found path becomes a file URI, so callers get a file URI whenever the media store
        // knows the path.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return Uri.fromFile(file);
        }
        return sourceUri;
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromPick = intent.getBooleanExtra("from_pick", false);
            tag = intent.getStringExtra("TAG");
            completionText = intent.getStringExtra("completion_text");

            // An empty or missing completion text falls back to the np_review_complete string.
            if (TextUtils.isEmpty(completionText)) {
                completionText = getString(R.string.np_review_complete);
            }
            commonExtraId = intent.getStringExtra("common_extra_id");
        }

        if (!TextUtils.isEmpty(tag)) {
            TitleBarView picker = ImagePickerImpl.getInstance();
            pickerCallback = picker.createFactory(tag);
            // An unknown tag ends the activity here, before any params are read.
            if (pickerCallback == null) {
                this.finish();
                return;
            }

            imageParams = pickerCallback.getParams();
            ArrayList<ImageItem> imgList = pickerCallback.getSource();

            if (!CollectionUtils2.isEmpty(imgList)) {
                selectedImages.addAll(imgList);
            }
            maxNum = imageParams.getMaxNum();
            // singleSelect is true only when the limit is exactly 1.
            singleSelect = imageParams.getMaxNum() == 1;
        }
    }

    private void launchCamera() {
        // The name is the current time as year_month_day_hour_minute_second with a .jpg suffix.
        String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA).format(new Date()) + ".jpg";
        imageFile = BitmapUtil.getPublicPictureFile(fileName);

        // If no public picture file can be made, the activity ends without opening the camera.
        if (this.imageFile == null) {
            finish();
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(imageFile);
        } else {
            imageUri = createImageUri(fileName);
            // On failure, the toast is shown and the pick ends as a cancel.
            if (imageUri == null) {
                Toast.makeText(this, "打开拍照出现异常，请重新操作！", Toast.LENGTH_SHORT).show();
                finishPick(true);
                return;
            }
        }

        // When the capture intent cannot be started, TempTakePhotoActivity takes over with the
        // same tag and from_pick flag, and this activity ends.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1);
        } catch (Throwable t) {
            Intent intent = new Intent(this, TempTakePhotoActivity.class);
            intent.putExtra("TAG", tag);
            intent.putExtra("from_pick", fromPick);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // traceStartActivity and traceEndActivity bracket all of the handling below.
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);

        AppLogger5.debug("TakePhotoActivity", "onActivityResult: requestCode=" + requestCode +
                ", resultCode=" + resultCode + ", imageUri=" + imageUri);

        // Request code 1 matches launchCamera. Any other code, or a non-OK result such as the user
        // leaving the camera, is handled as a cancel.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (imageUri != null) {
                // A null URI from getFileUri and an exception while building the item both end as
                // a cancel, so the capture's row is still cleaned up.
                boolean cancelled = false;
                try {
                    Uri localUri = getFileUri(imageUri);
                    if (localUri != null) {
                        selectedImages.add(new ImageItem(localUri));
                        finishPick(false);
                    } else {
                        AppLogger5.warn("TakePhotoActivity", "getFileUri returned null, treating as cancelled");
                        cancelled = true;
                    }
                } catch (Exception e) {
                    AppLogger5.error("TakePhotoActivity", "Error processing imageUri: " + imageUri, e);
                    cancelled = true;
                }
                if (cancelled) {
                    finishPick(true);
                }
            } else {
                AppLogger5.warn("TakePhotoActivity", "imageUri is null despite RESULT_OK, treating as cancelled");
                finishPick(true);
            }
        } else {
            finishPick(true);
        }

        ActivityResultTracker.traceEndActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();

        final int title = R.string.take_camera_tips;
        // Names passed to the privacy guard; the two Manifest names given last are the platform
        // keys that must also be granted.
        final String[] permissions = new String[] { "Camera", "Storage.write" };
        requestPermissionsWithCallback(getString(title), sceneToken(), permissions,
                new PermissionCallback() {
                    @Override
                    public void onDenied(int errCode) {
                        DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        };

                        // A denial is shown by the first available handler: the picker's state
                        // listener, then its navigation dialog shower, then the built-in dialog.
                        // Each one gets the listener that finishes this activity on dismiss.
                        PermissionDeniedListener checker = ImagePickerImpl.getInstance()
                                .getState();
                        PermissionDialogShower dialogShower = ImagePickerImpl.getInstance()
                                .getNavigation();
                        if (checker != null) {
                            checker.onPermissionDenied(TakePhotoActivity.this, "Camera", errCode, listener);
                        } else if (dialogShower != null) {
                            dialogShower.showPermissionDialog(TakePhotoActivity.this, permissions, errCode,
                                    listener);
                        } else {
                            showPermissionDialog(title, R.string.np_camera_msg, listener);
                        }
                    }

                    @Override
                    public void onGranted() {
                        launchCamera();
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private String sceneToken() {
        // Without params, the guard and resolver calls receive an empty token.
        return imageParams != null ? imageParams.getSceneToken() : "";
    }
}
