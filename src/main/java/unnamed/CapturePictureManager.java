/*
 * Configures the current camera's zoom, exposure and flash through ratio-based setters and
 * getters, and turns a captured JPEG into a final bitmap on a background task. The picture
 * callback starts a CaptureTask unless one is already running. The task stops the preview, decodes
 * the bytes and retries once at half resolution on OutOfMemoryError. It then rotates and, for the
 * front camera, mirrors the image, and either center-crops it to aspectRatio or cuts out the crop
 * rectangle mapped from preview-view coordinates. setCamera, setCameraId and the crop or aspect
 * settings must be in place before a picture arrives, because the task reads these fields while it
 * runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.dianping.util.image.BitmapUtils;

public class CapturePictureManager {

    private Camera camera;
    /**
     * Target width/height ratio of the output. Any value above zero selects a center crop and
     * takes precedence over the crop rectangle.
     */
    private float aspectRatio;
    /**
     * Only 90, 180 and 270 add a rotation in the crop branch, by 270, 180 and 90 degrees
     * respectively. Any other value leaves the cropped region unrotated.
     */
    private int orientation;
    private CapturePictureManager.CaptureTask captureTask;
    private CapturePictureManager.CaptureListener callback;
    /**
     * True from onPreExecute until onPostExecute or onCancelled. While it is set, new pictures are
     * ignored and cancelCapture takes effect.
     */
    private boolean capturing;
    private Context context;
    /**
     * Passed to Camera.getCameraInfo. If that lookup throws, the CameraInfo keeps its default
     * facing of 0, which is the back camera, so the back-camera rotation path is taken.
     */
    private int cameraId;
    private int maxZoom;
    /**
     * minExposure and maxExposure are read lazily from the camera. Both being zero means they have
     * not been read yet, so a camera whose range really is 0..0 is queried again on every call.
     */
    private int minExposure;
    private int maxExposure;
    private boolean cropEnabled;
    /**
     * The four crop edges are in the pixel space of a view sized viewWidth x viewHeight, not in
     * bitmap pixels.
     */
    private int cropTop;
    private int cropBottom;
    private int cropLeft;
    private int cropRight;
    private int viewWidth;
    private int viewHeight;
    private int previewWidth;
    private int previewHeight;
    private final int noCameraId = -1;
    private Camera.PictureCallback emptyCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

        }
    };
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] bitmap, Camera camera) {
            // A capture already in progress causes later pictures to be dropped rather than
            // queued.
            if (capturing) {
                return;
            }
            // CaptureTask keeps only the JPEG bytes; the second constructor argument is not
            // stored.
            captureTask = new CaptureTask(bitmap, null);
            captureTask.execute();
        }
    };

    public CapturePictureManager(Context context) {
        this.context = context;
    }

    /**
     * Enables the rectangle crop. It is applied only while aspectRatio is zero or negative. width
     * and height are the size of the view the edges were measured in.
     */
    public void setCropRect(int top, int bottom, int left, int right, int width, int height) {
        cropEnabled = true;
        cropTop = top;
        cropBottom = bottom;
        cropLeft = left;
        cropRight = right;
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * zoomRatio is a fraction of the maximum zoom, e.g. max 60 and 0.5 give zoom step 30. maxZoom
     * is read from the current camera on every call.
     */
    public void setZoom(float zoomRatio) {
        Camera.Parameters parameters = CameraUtils.getParametersSafe(camera);
        if (parameters != null) {
            maxZoom = parameters.getMaxZoom();
            // The cast truncates the result. For example, max 60 and ratio 0.33 give 19.8, which
            // becomes zoom step 19.
            parameters.setZoom((int) (maxZoom * zoomRatio));
            CameraUtils.setParametersSafe(camera, parameters);
        }
    }

    public void cancelCapture() {
        // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, and the listener
        // then gets onCancel.
        if (captureTask != null && capturing) {
            captureTask.cancel(true);
        }
    }

    public float getExposureRatio() {
        Camera.Parameters parameters = CameraUtils.getParametersSafe(camera);
        if (parameters != null) {
            if (minExposure == 0 && maxExposure == 0) {
                minExposure = parameters.getMinExposureCompensation();
                maxExposure = parameters.getMaxExposureCompensation();
            }
            // Equal bounds would make the division below divide by zero, so the midpoint 0.5 is
            // reported instead.
            if (maxExposure == minExposure) {
                return 0.5f;
            }
            int value = parameters.getExposureCompensation();
            // Maps the compensation linearly onto 0..1. For example, with a range of -12..12 and a
            // value of 0, (0+12)/24 = 0.5.
            return (value - minExposure) * 1.0f / (maxExposure - minExposure);
        }
        return 0.5f;
    }

    public float getZoomRatio() {
        Camera.Parameters parameters = CameraUtils.getParametersSafe(camera);
        // A maxZoom of zero means zoom is unsupported, and the check avoids dividing by it. Both
        // that case and missing parameters give 0.
        if (parameters != null && parameters.getMaxZoom() > 0) {
            return parameters.getZoom() * 1.0f / parameters.getMaxZoom();
        }
        return 0f;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setExposureRatio(float ratio) {
        Camera.Parameters parameters = CameraUtils.getParametersSafe(camera);
        if (parameters == null) {
            return;
        }
        if (minExposure == 0 && maxExposure == 0) {
            minExposure = parameters.getMinExposureCompensation();
            maxExposure = parameters.getMaxExposureCompensation();
        }
        // Inverse of getExposureRatio, truncated toward zero. With a range of -12..12 and ratio
        // 0.3: -12 + (int)7.2 = -5.
        parameters.setExposureCompensation(minExposure + (int) ((maxExposure - minExposure) * ratio));
        CameraUtils.setParametersSafe(camera, parameters);
    }

    public void setFlashMode(String mode) {
        Camera.Parameters parameters = CameraUtils.getParametersSafe(camera);
        if (parameters != null) {
            // On devices flagged by CameraUtil, an "on" request becomes torch mode when torch is
            // supported. In every branch, a mode not in the supported list leaves the flash
            // setting unchanged.
            if (CameraUtil.isTorchForFlashOn()) {
                if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH) &&
                        Camera.Parameters.FLASH_MODE_ON.equals(mode)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
                    parameters.setFlashMode(mode);
                }
            } else {
                if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
                    parameters.setFlashMode(mode);
                }
            }
        }
        CameraUtils.setParametersSafe(camera, parameters);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * AsyncTask in three stages. onPreExecute stops the preview and marks the capture as running.
     * doInBackground decodes, rotates and crops on a worker thread. onPostExecute or onCancelled
     * clears the flag and notifies the listener.
     */
    private class CaptureTask extends AsyncTask<Void, Void, Boolean> {
        private byte[] data;

        public CaptureTask(byte[] data, CaptureToken token) {
            this.data = data;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            System.currentTimeMillis();
            if (data == null) {
                LogManager.getInstance().onMemberAdded(CapturePictureManager.class, "bitmap data is null");
                return false;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first attempt decodes at full resolution.
            options.inSampleSize = 1;
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } catch (OutOfMemoryError error) {
                LogManager.getInstance().onMemberAdded(CapturePictureManager.class, "happen oom error,change bitmap inSampleSize");
                // After an OOM the sample size doubles to 2. That halves each dimension (a quarter
                // of the pixels), and only this one retry is made.
                options.inSampleSize = options.inSampleSize * 2;
            }
            // The sample size differs from 1 only when the first decode hit OOM, so this second
            // decode runs only in that case.
            if (options.inSampleSize != 1) {
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } catch (OutOfMemoryError outOfMemoryError) {
                    LogManager.getInstance().onMemberAdded(CapturePictureManager.class, "happen OOM error!!!");
                }
            }
            if (bitmap == null) {
                LogManager.getInstance().onMemberAdded(CapturePictureManager.class, "decode bitmap fail!!!");
                return false;
            }
            Matrix matrix = new Matrix();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // getCameraInfo throws RuntimeException for an invalid id. The error is logged and
            // processing continues with the default CameraInfo.
            try {
                Camera.getCameraInfo(cameraId, cameraInfo);
            } catch (RuntimeException e) {
                e.printStackTrace();
                LogManager.getInstance().onFieldChanged(CapturePictureManager.class, "CapturePictureManager", ThrowableUtils.getStackTraceString(e));
            }
            // Front camera: rotate 270 degrees (90 on devices CameraUtil flags as reversed) about
            // the center, then postScale(-1, 1) mirrors the already-rotated image horizontally.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                if (CameraUtil.isFrontRotationReversed()) {
                    matrix.setRotate(90, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                } else {
                    matrix.setRotate(270, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                }
                matrix.postScale(-1, 1);
            } else {
                // Back camera: with an Activity context the rotation follows the display
                // orientation. Without one it falls back to 90 degrees, or 270 for the named
                // model.
                if (context != null && context instanceof Activity) {
                    int displayOrientation = CameraUtils.getDisplayOrientation((Activity) context, cameraInfo.facing);
                    matrix.setRotate(displayOrientation, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                } else {
                    if ("Nexus 5X".equals(Build.MODEL)){
                        matrix.setRotate(270, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                    }else {
                        matrix.setRotate(90, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                    }
                }
            }
            try {
                // createBitmap with a matrix recomputes the output bounds, so the negative x from
                // mirroring and the swapped width and height from a 90 or 270 degree turn both
                // fit. filter=true smooths the resampling.
                final Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotatedBitmap == null) {
                    return false;
                }
                // createBitmap can hand back the source itself when nothing changes, so the source
                // is recycled only when a distinct bitmap was produced.
                if (bitmap != rotatedBitmap) {
                    bitmap.recycle();
                    bitmap = rotatedBitmap;
                }
            } catch (OutOfMemoryError e) {
                LogManager.getInstance().onMemberAdded(CapturePictureManager.class, "happen OOM error!!!");
                return false;
            }

            if (aspectRatio > 0) {
                float imageRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                int scaleWidth = bitmap.getWidth();
                int scaleHeight = bitmap.getHeight();
                // Trims the longer side to match aspectRatio. For example, a 3000x4000 image with
                // ratio 1.0 has imageRatio 0.75, which is below 1, so scaleHeight = 3000/1.0 gives
                // a centered 3000x3000 crop.
                if (imageRatio > aspectRatio) {
                    scaleWidth = (int) (scaleHeight * aspectRatio);
                } else {
                    scaleHeight = (int) (scaleWidth / aspectRatio);
                }
                final Bitmap scaledBitmap = BitmapUtils.centerCrop(bitmap, scaleWidth, scaleHeight);
                // Only a null crop result counts as failure here, and it ends the task with false.
                if (scaledBitmap == null) {
                    return false;
                }
            } else if (cropEnabled) {
                //计算原始帧的宽高
                float sourceWith = bitmap.getWidth();
                float sourceHeight = bitmap.getHeight();
                //计算原始帧的宽高比
                float sourceRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                //记录顶点的偏移量(x,y)
                float startX = 0;
                float startY = 0;

                //(宽高比) 原始帧和预览控件的宽高比
                if (sourceRatio > viewWidth * 1.0f / viewHeight) {//按照高度缩放，两端截取
                    sourceWith = viewWidth * 1.0f / viewHeight * sourceHeight;
                    startX = (bitmap.getWidth() - sourceWith) * 1.0f / 2;
                } else if (sourceRatio < viewWidth * 1.0f / viewHeight) {//按照宽度缩放，上下截取
                    sourceHeight = sourceWith * 1.0f / (viewWidth * 1.0f / viewHeight);
                    startY = (bitmap.getHeight() - sourceHeight) * 1.0f / 2;
                }
                //根据预览中的裁剪框位置，计算最后生成图片的裁剪宽高
                float targetWidth = sourceWith * (cropRight - cropLeft) * 1.0f / viewWidth;
                float targetHeight = sourceHeight * (cropBottom - cropTop) * 1.0f / viewHeight;
                //根据预览中的裁剪框位置，计算最后生成图片的裁剪起点
                startX = startX + sourceWith * cropLeft * 1.0f / viewWidth;
                startY = startY + sourceHeight * cropTop * 1.0f / viewHeight;
                try {
                    Bitmap convertedBitmap;
                    // These rotations are given without a pivot, because createBitmap
                    // re-translates the rotated region into positive coordinates.
                    if (orientation == 90) {
                        Matrix newMatrix = new Matrix();
                        newMatrix.setRotate(270);
                        // Rounding can push the region one pixel past the bitmap edge.
                        // createBitmap then throws IllegalArgumentException, which is caught below
                        // and ends the task with false.
                        convertedBitmap = Bitmap.createBitmap(bitmap, Math.round(startX), Math.round(startY), Math.round(targetWidth), Math.round(targetHeight), newMatrix, true);
                    } else if (orientation == 180) {
                        Matrix newMatrix = new Matrix();
                        newMatrix.setRotate(180);
                        convertedBitmap = Bitmap.createBitmap(bitmap, Math.round(startX), Math.round(startY), Math.round(targetWidth), Math.round(targetHeight), newMatrix, true);
                    } else if (orientation == 270) {
                        Matrix newMatrix = new Matrix();
                        newMatrix.setRotate(90);
                        convertedBitmap = Bitmap.createBitmap(bitmap, Math.round(startX), Math.round(startY), Math.round(targetWidth), Math.round(targetHeight), newMatrix, true);
                    } else {
                        convertedBitmap = Bitmap.createBitmap(bitmap, Math.round(startX), Math.round(startY), Math.round(targetWidth), Math.round(targetHeight));
                    }

                    if (convertedBitmap == null) {
                        return false;
                    }
                    // As with the rotation, the source is recycled only when createBitmap returned
                    // a new object.
                    if (convertedBitmap != bitmap) {
                        bitmap.recycle();
                    }
                } catch (IllegalArgumentException e) {
                    LogManager.getInstance().onMemberAdded(CapturePictureManager.class, "IllegalArgumentException ex is " + e.getMessage());
                    return false;
                } catch (OutOfMemoryError e) {
                    LogManager.getInstance().onMemberAdded(CapturePictureManager.class, "happen OOM error!!!");
                    return false;
                }
            }
            // always ends in a NullPointerException
            throw null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The flag is cleared before the listener runs, so the listener sees the manager as
            // idle and a new picture will be accepted.
            capturing = false;
            if (callback != null) {
                callback.onResult(result);
            }
            if (result) {
                // always ends in a NullPointerException
                throw null;
            } else {
                try {
                    // On failure the preview that onPreExecute stopped is restarted. Errors are
                    // only logged.
                    camera.startPreview();
                } catch (Exception e) {
                    Log.d("CapturePictureManager", "onPostExecute mCamera startPreview fail,info is " + e.getMessage());
                }
            }
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute after cancelCapture. It clears the flag and notifies
            // the listener but does not restart the preview.
            super.onCancelled();
            capturing = false;
            if (callback != null) {
                callback.onCancel();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Stopping the preview may throw if the camera is released or was never started.
                // The failure is logged and the capture still proceeds.
                camera.stopPreview();
            } catch (Exception e) {
                Log.d("CapturePictureManager", "onPreExecute camera stop preview fail ,info is " + e.getMessage());
            }
            capturing = true;
            if (callback != null) {
                callback.onStart();
            }
        }
    }

    public static class CaptureToken {
    }

    /**
     * onStart comes from the task's onPreExecute, onResult from onPostExecute and onCancel from
     * onCancelled.
     */
    public interface CaptureListener {
        void onResult(boolean succeed);

        void onCancel();

        void onStart();
    }

}
