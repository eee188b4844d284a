/*
 * Runs a full-screen camera screen that takes photos, saves each as a JPEG file on a background
 * thread and adds its Uri to a selection shown as a row of thumbnails. onCreate reads intent
 * extras and, when a tag is given, a pending picking task whose params set the photo limit and
 * single mode. The inner CameraController opens the camera after the permission request made in
 * each onStart and releases it in each onStop. Each shot goes from the picture callback to
 * SaveImageThread, then back to the UI thread through onPhotoCaptured. Finishing either hands the
 * selection to the pending task or forwards it to ImagePickActivity.
 */
package com.meituan.sankuai.ImagePicker.views;

import com.meituan.sankuai.cep.component.nativephotokit.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.privacy.interfaces.CameraProxy;
import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CameraSizeUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.SelectImageResult;
import unnamed.ImagePickerImpl;
import com.meituan.sankuai.cep.component.nativephotokit.config.PhotoKitConfig;
import unnamed.ImagePickTask2;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import unnamed.ColorCompat;
import unnamed.BitmapUtil;
import com.meituan.sankuai.ImagePicker.interfaces.PermissionDeniedListener;
import unnamed.ResourceIds15;
import unnamed.ThumbnailAdapter;
import unnamed.PermissionChecker3;

/**
 * 拍照页面：拍摄后将照片交给选图任务或跳转图片选择页
 */
@Deprecated
public class TempTakePhotoActivity extends PermissionCheckActivity implements View.OnClickListener {
    /**
     * Read in onCreate before initViews, which uses it for the camera background, so it must be
     * set first.
     */
    protected PhotoKitConfig theme;

    private ThumbnailAdapter thumbnailAdapter;

    /**
     * Built in initFromIntent; onStart, onStop and the click handler all dereference it, so it
     * must exist before the activity starts.
     */
    private TempTakePhotoActivity.CameraController cameraController;

    /**
     * From the "from_pick" extra; when true, cancel and back reopen the picker with an empty
     * selection instead of closing normally.
     */
    private boolean fromPick;
    private String tag;
    /**
     * Set only by loadPickerTask, to the params' scene token or "" when there are no params;
     * passed to permission checks and to camera and sensor-manager creation.
     */
    private String sceneToken;
    protected String commonExtraId;
    /**
     * Defaults to 1 and is replaced by the task params' maximum when params are present.
     */
    protected int maxCount = 1;

    protected String completionText;

    /**
     * Ordered selection shared by capture, deletion, thumbnails and the shutter check;
     * finishPicking(true) sets it to null just before the activity closes.
     */
    protected ArrayList<Uri> selectedUris = new ArrayList<>();

    /**
     * Stays true unless params give a maximum other than 1; in single mode the first capture
     * finishes the screen, and the thumbnails and complete button are hidden.
     */
    protected boolean  singleMode = true;

    private ImageParams imageParams;

    /**
     * Non-null only when the TAG extra named a task the factory could build; its presence decides
     * whether results go to the task or to ImagePickActivity.
     */
    private ImagePickTask2<ArrayList<Uri>, SelectImageResult> pendingTask;
    private SurfaceHolder surfaceHolder;

    private SurfaceView surfaceView;
    private HorizontalScrollView photoListScroll;
    private LinearLayout photoList;
    private ImageView cameraBackground;
    private TextView flashLightText;
    private View flashButton;
    private View thumbnailContainer;

    private static final String[] CAMERA_PERMISSIONS = new String[] {"android.permission.CAMERA"};

    /**
     * With a task, cancels it and finishes; otherwise fromPick reopens the picker with a cleared
     * selection, else normal back. finishPicking(true) only calls back here when pendingTask is
     * non-null, a case the first branch handles, so the two never loop.
     */
    private void handleBack() {
        if (pendingTask != null) {
            pendingTask.cancel();
            finish();
        } else {
            if (fromPick) {
                finishPicking(true);
            } else {
                super.onBackPressed();
            }
        }
    }
    /**
     * The data comes from a delete button's tag; anything but a Uri is ignored. On confirm the Uri
     * is removed, the camera background turns green again if the count dropped below the limit,
     * and the thumbnails are rebuilt.
     */
    private void showDeleteDialog(final Object data) {
        if (data == null || !(data instanceof Uri)) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(getString(ResourceIds15.np_img_delete_msg))
                .setPositiveButton(getString(ResourceIds15.np_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateSelection((Uri) data, false);
                        if (selectedUris.size() < maxCount) {
                            cameraBackground.setBackgroundResource(R.drawable.nativephoto_bg_green_camera);
                        }
                        refreshThumbnails();
                    }
                })
                .setNegativeButton(getString(ResourceIds15.np_review_cancel), null).show();
    }

    /**
     * Writes one captured JPEG off the UI thread and reports the file's Uri back on the UI thread.
     */
    private class SaveImageThread extends Thread {

        private byte[] bytes;
        private final String TAG="ImageThread";

        public SaveImageThread(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public void run() {
            super.run();
            // Without storage permission the shot is dropped after a log line and onPhotoCaptured
            // is never called.
            if (!PermissionChecker3.isPermissionGranted(getApplicationContext(), "Storage.write", sceneToken)) {
                Log.w(TAG, "run: Storage.write 权限不足。");
                return;
            }
            // The name has millisecond resolution, for example 20240131_154502_370.jpg.
            Date now = new Date();
            String timeStamp = BitmapUtil.formatDate(now, "yyyyMMdd_HHmmss");
            String imageFileName = timeStamp + "_" + (now.getTime() % 1000) + ".jpg";

            // A null file means there is nowhere to write, so the photo is discarded silently.
            File f = BitmapUtil.getPublicPictureFile(imageFileName);
            if (f == null) {

                return;
            }

            FileOutputStream fos = null;

            // Any failure while writing deletes the partial file and returns before the Uri is
            // delivered.
            try {
                fos = new FileOutputStream(f);
                fos.write(bytes);
            } catch (Throwable e) {
                Log.e("", "", e);
                f.delete();
                return;
            } finally {
                // The stream is closed in finally, so it is released whether the write succeeded
                // or failed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e1) {
                        Log.e("", "", e1);
                    }
                }
            }

            final Uri photoUri = Uri.fromFile(f);

            // Posted to the UI thread because onPhotoCaptured changes the selection and views.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // A save that completes after the activity began finishing is neither added
                    // nor announced; otherwise the scan broadcast asks the media scanner to index
                    // the new file.
                    if (!isFinishing()) {
                        onPhotoCaptured(photoUri);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));
                    }
                }
            });
        }
    }


    /**
     * Must run after inflateContent and before initFromIntent, because loadPickerTask and the
     * surface setup use these views.
     */
    private void initViews() {
        surfaceView  = findViewById(R.id.surface_view);
        photoListScroll = findViewById(R.id.photo_list_container);
        photoList = findViewById(R.id.photo_list);
        flashLightText = findViewById(R.id.flash_light);
        cameraBackground = findViewById(R.id.bg_camera);
        cameraBackground.setBackgroundResource(theme.getCameraBackground());
        flashButton = findViewById(R.id.btn_flash_light);
        thumbnailContainer = findViewById(R.id.thumbnail_container);
    }

    /**
     * With a task, cancel goes to handleBack and anything else submits the selection. Without a
     * task, cancel first nulls the text and selection so the picker gets empty extras, then
     * ImagePickActivity starts with the limit, text, selection and extra id.
     * FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to the picker, so its
     * result reaches whoever started this screen.
     */
    private void finishPicking(boolean cancel) {
        if (pendingTask != null) {
            if (cancel) {
                handleBack();
            } else {
                submitResult();
            }
        } else {
            if (cancel) {
                completionText = null;
                selectedUris = null;
            }
            Intent intent = new Intent(getApplicationContext(), ImagePickActivity.class);
            intent.putExtra("lmits", maxCount);
            intent.putExtra("completion_text", completionText);
            intent.putExtra("results", selectedUris);
            intent.putExtra("common_extra_id", commonExtraId);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

            startActivity(intent);
            finish();
        }
    }

    /**
     * Needs a non-null pendingTask and selection. Each Uri becomes an ImageItem in selection
     * order, the params are attached, and the result goes to the task before the screen closes.
     */
    private void submitResult() {
        SelectImageResult selectImageResult = new SelectImageResult();
        selectImageResult.setParams(imageParams);
        for (Uri uri : selectedUris) {
            ImageItem picture = new ImageItem();
            picture.setUri(uri);
            selectImageResult.addImage(picture);
        }
        pendingTask.setResult(selectImageResult);
        finish();
    }

    /**
     * Reads extras, falling back to a default completion label and relabelling the button when the
     * extra is empty. loadPickerTask must run before the controller is built, because it sets
     * sceneToken and maxCount.
     */
    private void initFromIntent() {

        final Intent intent = getIntent();
        if (intent != null) {
            fromPick = intent.getBooleanExtra("from_pick", false);
            tag = intent.getStringExtra("TAG");
            completionText = intent.getStringExtra("completion_text");
            if(TextUtils.isEmpty(completionText)){
                this.completionText = getString(ResourceIds15.np_review_complete);
                ((TextView) findViewById(R.id.btn_complete)).setText(this.completionText);
            }
            commonExtraId = intent.getStringExtra("common_extra_id");
        }
        loadPickerTask();
        cameraController = new CameraController(this, sceneToken);
        surfaceHolder = surfaceView.getHolder();

        // The controller receives surface lifecycle calls, so a camera opened before the surface
        // exists is configured again in surfaceCreated.
        surfaceHolder.addCallback(cameraController);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);

        // A preloaded selection can already fill the limit; for example a maximum of 3 with 3
        // source Uris shows the disabled camera at once.
        if (selectedUris.size() >= maxCount) {
            cameraBackground.setBackgroundResource(R.drawable.nativephoto_bg_disable_camera);
        }
    }

    /**
     * Does nothing without a TAG extra. If the factory returns no task, the activity finishes and
     * none of the task settings below are applied.
     */
    private void loadPickerTask() {
        if (!TextUtils.isEmpty(tag)) {
            pendingTask = ImagePickerImpl.getInstance().createFactory(tag);
            if (pendingTask == null) {
                finish();
                return;
            }
            imageParams = pendingTask.getParams();
            sceneToken = imageParams == null ? "" : imageParams.getSceneToken();
            ArrayList<Uri> source = pendingTask.getSource();
            // Preselected images from the task join the selection and make the thumbnail strip
            // visible.
            if (!CollectionUtils2.isEmpty(source)) {
                selectedUris.addAll(source);
                thumbnailContainer.setVisibility(View.VISIBLE);
            }

            // A task without a parent has no album to return to, so the album button is hidden.
            if (pendingTask.getParent() == null) {
                findViewById(R.id.btn_album).setVisibility(View.GONE);
            }

            // Example: a maximum of 1 gives maxCount 1 and single mode; a maximum of 9 gives
            // maxCount 9 and multi mode.
            if (imageParams != null) {
                maxCount = imageParams.getMaxNum();
                singleMode = (imageParams.getMaxNum() == 1);
            }
        }
    }

    /**
     * Works only while the strip is visible. Each call drops all thumbnail views and builds them
     * again from a new adapter at 50 dp, with this activity as click listener so delete buttons
     * reach onClick. It then scrolls to the right end, where the newest photo is.
     */
    private void refreshThumbnails(){
        if(thumbnailContainer.getVisibility()==View.VISIBLE) {
            photoList.removeAllViews();

            thumbnailAdapter = new ThumbnailAdapter(this, selectedUris, this, BitmapUtil.dpToPx(getApplicationContext(), 50.0F), maxCount);
            for (int i = 0; i < thumbnailAdapter.getCount(); i++) {
                View thumbnail = thumbnailAdapter.getItemView(i);
                photoList.addView(thumbnail);
            }
            photoListScroll.fullScroll(View.FOCUS_RIGHT);
        }
    }


    /**
     * Every button and the preview surface send clicks to onClick; complete and cancel take the
     * theme colour.
     */
    private void bindListeners() {

        TextView completionTextView = findViewById(R.id.btn_complete);
        completionTextView.setOnClickListener(this);
        completionTextView.setTextColor(ColorCompat.getColor(this, theme.getThemeColor()));
        TextView cancelTextView = findViewById(R.id.btn_cancel);
        cancelTextView.setTextColor(ColorCompat.getColor(this, theme.getThemeColor()));
        cancelTextView.setOnClickListener(this);
        findViewById(R.id.btn_turn_camera).setOnClickListener(this);
        findViewById(R.id.btn_take_picture).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_flash_light).setOnClickListener(this);
        surfaceView.setOnClickListener(this);
    }

    /**
     * Single mode finishes at once, which submits to the task or opens the picker. Multi mode only
     * greys the camera at the limit; for example with maxCount 3 the third photo makes the size 3
     * and disables it.
     */
    private void onPhotoCaptured(final Uri data) {
        updateSelection(data,true);
        refreshThumbnails();
        if (singleMode) {
            finishPicking(false);
        } else {
            if (selectedUris.size() >= maxCount) {
                cameraBackground.setBackgroundResource(R.drawable.nativephoto_bg_disable_camera);
            }
        }

    }

    /**
     * 更新选中状态
     * @param image 数据
     * @param select true:选中 false:取消选中
     * @return 超出数量上限无法选中时返回 false
     */
    protected boolean updateSelection(Uri image, boolean select) {
        // Lookup uses Uri equality, so selecting an already selected Uri adds nothing and
        // deselecting an absent one changes nothing; both return true. The limit applies only in
        // multi mode, where a full list shows a dialog naming maxCount and returns false.
        int selectIndex = selectedUris.indexOf(image);
        if (selectIndex >= 0) {
            if (!select) {
                selectedUris.remove(selectIndex);
            }
        } else {
            if (select) {
                if (selectedUris.size() >= maxCount && !singleMode) {
                    new AlertDialog.Builder(this).setMessage(getString(ResourceIds15.np_review_image_take_photo_toast, "" + maxCount))
                            .setPositiveButton(ResourceIds15.np_review_image_pick_count_prompt_ok, null)
                            .show();
                    return false;
                } else {
                    selectedUris.add(image);
                }
            }
        }
        return true;
    }

    /**
     * Sends each click to the matching controller call or finishing path by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_flash_light) {
            cameraController.toggleFlash();
        } else if (id == R.id.surface_view) {
            // Tapping the preview refocuses only when no focus is pending; errors are logged.
            if (cameraController.camera != null) {
                try {
                    if (cameraController.focused) {
                        cameraController.autoFocus();
                    }
                } catch (Throwable ex) {
                    Log.e("", "", ex);
                }
            }
        } else if (id == R.id.btn_turn_camera) {
            cameraController.switchCameraFacing();
        } else if (id == R.id.btn_album) {
            // The album button takes the same path as complete: submit to the task, or open the
            // picker with the current selection.
            finishPicking(false);
        } else if (id == R.id.btn_cancel) {
            // When a task exists both branches end in handleBack, which cancels it.
            if (fromPick) {
                finishPicking(true);
            } else {
                handleBack();
            }
        } else if (id == R.id.btn_complete) {
            finishPicking(false);
        } else if (id == R.id.btn_delete) {
            // Delete buttons come from the thumbnail views and carry the Uri as their tag.
            Object p = v.getTag();
            showDeleteDialog(p);
        } else if (id == R.id.btn_take_picture) {
            // In multi mode a full selection blocks the shot and only shows the disabled
            // background; single mode always shoots.
            if (selectedUris.size() >= maxCount && !singleMode) {
                cameraBackground.setBackgroundResource(R.drawable.nativephoto_bg_disable_camera);
            } else {
                cameraBackground.setBackgroundResource(R.drawable.nativephoto_bg_green_camera);
                cameraController.takePicture();
            }
        }

    }


    /**
     * Owns the camera, an orientation listener for picture rotation and an accelerometer listener
     * for refocusing; focused is true while no autofocus is pending, so only one runs at a time.
     */
    private class CameraController
            implements SurfaceHolder.Callback, SensorEventListener {
        /**
         * Starts at camera 0; frontFacing starts true, so the first switch looks for a
         * front-facing camera, and it flips after each switch.
         */
        private int cameraId = 0;
        private CameraProxy camera;

        private MtSensorManager sensorManager;
        private Sensor accelerometer;

        private OrientationEventListener orientationChangedListener;

        /**
         * The first sensor sample seeds the last values, so its deltas are zero and it never
         * triggers focus.
         */
        private boolean inited = false;
        private float lastX, lastY, lastZ;
        private boolean focused = true;
        private boolean frontFacing = true;

        private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                focused = true;
            }
        };

        /**
         * Last accepted device orientation in degrees, starting at 0; combined with cameraId to
         * get the JPEG rotation.
         */
        private int orientation;

        /**
         * Creation and configuration start the preview; only then are the orientation and
         * accelerometer listeners turned on. A RuntimeException shows a toast and leaves through
         * handleBack.
         */
        private void openCamera() {

            try {
                camera = Privacy.createCamera(sceneToken, cameraId);
                configureCamera(cameraController.camera);
                orientationChangedListener.enable();
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            } catch (RuntimeException ex) {
                Toast.makeText(TempTakePhotoActivity.this, getString(ResourceIds15.np_failed_to_open_camera), Toast.LENGTH_SHORT).show();
                handleBack();
            }
        }

        /**
         * Stops sensor updates, stops the preview (errors only logged) and releases the camera.
         * focused is reset so the next session can focus; the orientation listener is disabled
         * even when no camera was open.
         */
        private void releaseCamera() {
            if (cameraController.camera != null) {
                sensorManager.unregisterListener(cameraController, accelerometer);
                try {
                    cameraController.camera.stopPreview();
                } catch (Exception e) {
                    Log.e("", "", e);
                }
                cameraController.camera.release();
                cameraController.camera = null;
                focused = true;
            }
            orientationChangedListener.disable();
        }


        /**
         * Releases the current camera before opening the new id; an open failure is only logged.
         * The id is stored and frontFacing flipped so the next switch searches the other facing.
         */
        private void switchCameraById(int cameraId) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                focused = true;
            }
            try {
                camera = Privacy.createCamera(sceneToken, cameraId);
            } catch (Exception e) {
                Log.e("", "", e);
            }
            this.cameraId = cameraId;
            configureCamera(camera);
            frontFacing = !frontFacing;
        }

        /**
         * Called on every onStart. Denial goes to a registered delegate or to the default dialog,
         * both with a dismiss listener that leaves through handleBack; a grant opens the camera.
         */
        private void requestCameraPermission() {
            final int messageId = ResourceIds15.np_allow_to_use_camera;
            requestPermissionsWithCallback(getString(messageId), sceneToken, new String[]{"Camera"}, new PermissionCallback() {
                @Override
                public void onDenied(int type) {
                    DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            handleBack();
                        }
                    };
                    PermissionDeniedListener permissionDelegate = ImagePickerImpl.getInstance().getState();
                    if (permissionDelegate != null) {
                        permissionDelegate.onPermissionDenied(TempTakePhotoActivity.this, "Camera", type, listener);
                    } else {
                        showPermissionDialog(messageId, ResourceIds15.np_camera_msg, listener);
                    }
                }

                @Override
                public void onGranted() {
                    openCamera();
                }
            }, CAMERA_PERMISSIONS);

        }

        /**
         * The sensor manager and accelerometer come from the privacy wrapper with the scene token;
         * listening starts only in openCamera.
         */
        private CameraController(Context context, String sceneToken) {
            orientationChangedListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int last) {
                    // 方向变化超过 15 度时才更新照片旋转角度
                    if (Math.abs(last - orientation) > 15) {
                        // Example: stored 90 and a reading of 100 differ by 10 and are ignored; a
                        // reading of 110 differs by 20 and becomes the new orientation.
                        orientation = last;
                        updateRotation();
                    }
                }
            };
            this.sensorManager = Privacy.createSensorManager(context, sceneToken);
            this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }


        /**
         * focused is cleared before the call so sensor, tap and surface triggers do not start
         * another focus; the callback sets it back whatever the outcome, and a thrown exception
         * sets it back at once.
         */
        private void autoFocus() {
            if (camera != null) {
                focused = false;
                try {
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception e) {
                    focused = true;
                    Log.e("", "", e);
                }
            }
        }


        /**
         * Changes only the rotation stored for captured JPEGs, based on the current camera and
         * orientation; the preview is unaffected.
         */
        private void updateRotation() {
            if (cameraController.camera == null) {
                return;
            }
            try {
                Camera.Parameters parameters = cameraController.camera.getParameters();
                parameters.setRotation(BitmapUtil.getCameraPictureOrientation(cameraController.cameraId, orientation));
                cameraController.camera.setParameters(parameters);
            } catch (Exception e) {
                Log.e("", "", e);
            }
        }

        /**
         * Sets the preview's display orientation, then the flash, sizes and rotation, attaches the
         * surface and starts the preview. Any failure in the second step shows a toast and leaves
         * through handleBack.
         */
        private void configureCamera(CameraProxy camera) {

            int rotation = BitmapUtil.getCameraDisplayOrientation(TempTakePhotoActivity.this, cameraId);

            try {
                camera.setDisplayOrientation(rotation);
            } catch (Exception e) {
                Log.e("", "", e);
            }

            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> flashModes = parameters.getSupportedFlashModes();

                // Both modes are required because toggleFlash switches only between them; each
                // configuration starts with the flash off.
                if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_ON) && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    flashButton.setVisibility(View.VISIBLE);
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    flashLightText.setText(ResourceIds15.np_close);
                } else {
                    flashButton.setVisibility(View.GONE);
                }

                // Preview and picture sizes are picked from the supported lists against the screen
                // width; a null pick keeps the camera's default.
                Camera.Size previewSize = CameraSizeUtils.getOptimalSize(parameters.getSupportedPreviewSizes(), getResources().getDisplayMetrics().widthPixels);
                if (previewSize != null) {
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                }
                Camera.Size pictureSize = CameraSizeUtils.getOptimalSize(parameters.getSupportedPictureSizes(), getResources().getDisplayMetrics().widthPixels);
                if (pictureSize != null) {
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                }
                parameters.setRotation(BitmapUtil.getCameraPictureOrientation(cameraId, orientation));
                camera.setParameters(parameters);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                handleBack();
                Toast.makeText(TempTakePhotoActivity.this, getString(ResourceIds15.np_failed_to_open_camera), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Switches between on and off and updates the label; any other mode is left as it is, but
         * the parameters are still applied.
         */
        private void toggleFlash() {
            if (camera != null) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters != null && !TextUtils.isEmpty(parameters.getFlashMode())) {
                        if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            flashLightText.setText("关闭");
                        } else if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                            flashLightText.setText("开启");
                        }
                    }
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    Log.e("", "", e);
                }
            }
        }

        /**
         * Only the JPEG callback is given. Non-empty data is saved on a new thread, and the
         * preview, which stops after a capture, is restarted only if the controller still holds a
         * camera. Errors are logged or ignored.
         */
        private void takePicture() {
            try {
                if (camera == null) {
                    return;
                }
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        if (data != null && data.length > 0){
                            new SaveImageThread(data).start();
                        }
                        if (CameraController.this.camera != null) {
                            try {
                                camera.startPreview();
                            } catch (Exception x) {
                            }
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("", "", e);
            }
        }


        /**
         * Switches to the first camera id whose facing matches the wanted one; if none matches,
         * nothing changes.
         */
        private void switchCameraFacing() {
            int numberOfCameras = Camera.getNumberOfCameras();

            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (frontFacing) {
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        switchCameraById(i);
                        break;
                    }
                } else {
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        switchCameraById(i);
                        break;
                    }
                }

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        /**
         * Starts a focus when any axis moves more than 0.5 since the last sample; for example x
         * going from 0.1 to 0.8 gives 0.7. Once a focus starts, focused is false, so the later
         * axis checks in the same event are skipped.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            if (!inited) {
                lastX = x;
                lastY = y;
                lastZ = z;
                inited = true;
            }
            float xAvg = Math.abs(lastX - x);
            float yAvg = Math.abs(lastY - y);
            float zAvg = Math.abs(lastZ - z);
            if (xAvg > 0.5 && focused) {
                autoFocus();
            }

            if (yAvg > 0.5 && focused) {
                autoFocus();
            }

            if (zAvg > 0.5 && focused) {
                autoFocus();
            }

            lastX = x;
            lastY = y;
            lastZ = z;
        }

        /**
         * Covers a camera opened before the surface existed; otherwise openCamera configures it.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (camera != null) {
                configureCamera(camera);
            }

        }

        /**
         * Refocuses when the surface size changes, unless a focus is already pending.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (focused) {
                autoFocus();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

    }

    /**
     * The order matters: theme before inflating views, views before reading the intent, intent and
     * task before choosing the single or multi layout, and listeners last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 获取主题配置
        theme = ImagePickerImpl.getInstance().getConfig().getConfig();
        inflateContent(R.layout.nativephoto_take_photo_activity, false);
        initViews();
        initFromIntent();
        if (!singleMode) {
            refreshThumbnails();
        } else {
            thumbnailContainer.setVisibility(View.GONE);
            findViewById(R.id.btn_complete).setVisibility(View.GONE);
        }
        bindListeners();

    }

    /**
     * Permission is asked on every start; the camera opens only in the grant callback.
     */
    @Override
    protected void onStart() {
        super.onStart();
        cameraController.requestCameraPermission();
    }

    /**
     * Frees the camera and sensors while the screen is hidden; onStart opens them again after a
     * new permission check.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cameraController.releaseCamera();
    }

    /**
     * Back follows the same task-aware path as cancel.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }
}
