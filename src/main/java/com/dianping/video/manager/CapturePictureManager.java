/*
 * Turns a JPEG from a legacy android.hardware.Camera into saved photo files, and maps normalized
 * zoom, exposure and flash requests onto the camera's own parameters. pictureCallback hands the
 * picture bytes to a CapturePictureTask unless a capture is running; the task stops preview, then
 * on a worker thread rotates, crops, optionally filters and writes JPEGs, and finally reports to
 * the listener and may restart preview. The task reads the manager's camera, crop, ratio and
 * rotation fields directly, and the capturing flag ties the callback, the task and cancelCapture
 * together.
 */
package com.dianping.video.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.util.FileUtils;
import com.dianping.util.exception.StackTraces;
import com.dianping.util.image.BitmapUtils;
import com.dianping.video.log.CodeLogManager;
import com.dianping.video.util.CameraUtils;
import com.dianping.video.util.DeviceUtils;
import com.dianping.video.util.FilterManager;
import com.dianping.video.videofilter.gpuimage.GpuBitmapFilter;
import com.dianping.video.videofilter.gpuimage.GpuFilterParams;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CapturePictureManager {
    private final int defaultCameraId = -1;

    private int cameraId;

    /**
     * Per-capture options read by the background save: saveMode picks which paths are written,
     * filterName and filterIntensity shape the target image.
     */
    public static class PhotoParams {
        /**
         * photo filter name, "OR" means the original photo without filter
         */
        public String filterName;
        /**
         * filter intensity, -1 means the filter's default intensity
         */
        public float filterIntensity;
        /**
         * photo save mode: 0 saves the source photo, 1 the target photo, 2 both
         */
        public int saveMode;
        /**
         * whether to restartPreview after capture photo
         */
        public boolean restartPreview;
        /**
         * source photo save path
         */
        public String sourcePath;
        /**
         * target photo save path
         */
        public String targetPath;
    }

    private Camera camera;
    private PhotoParams photoParams;
    /**
     * Called on the main thread: onCaptureStart from onPreExecute, then onCaptureFinish or
     * onCaptureCancel.
     */
    private CapturePictureListener listener;
    private CapturePictureTask captureTask;
    private Camera.PictureCallback emptyCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
        }
    };
    /**
     * AsyncTask runs onPreExecute synchronously inside execute(), so capturing is already true
     * when execute returns and later pictures are dropped until the task finishes or is cancelled;
     * captureTask keeps the latest task for cancelCapture.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            if (capturing) {
                return;
            }
            captureTask = new CapturePictureTask(bytes, photoParams);
            captureTask.execute();
        }
    };
    /**
     * When above zero this wins over the crop rect: the photo is center-cropped to this
     * width-to-height ratio.
     */
    private float aspectRatio;
    /**
     * Only 90, 180 and 270 rotate the crop-rect output; other values leave it as is, and the
     * aspectRatio path ignores it.
     */
    private int rotation;
    private int previewWidth;
    private int previewHeight;
    private boolean capturing;
    /**
     * Only an Activity context enables CameraUtils.getPictureRotation for back-camera photos; it
     * is also handed to the filter.
     */
    private Context context;
    private int targetWidth;
    private int targetHeight;

    /**
     * Crop rect in preview pixel coordinates, mapped onto the photo through previewWidth and
     * previewHeight; cropEnabled is set only by setCropRect and never cleared here.
     */
    private int cropLeft;
    private int cropRight;
    private int cropTop;
    private int cropBottom;
    private boolean cropEnabled;
    private int maxZoom;
    /**
     * Cached compensation range; 0 and 0 mean not yet read, so a camera whose range really is 0..0
     * is queried again on every call.
     */
    private int minExposure;
    private int maxExposure;


    public CapturePictureManager(Context context) {
        this.context = context;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setTargetSize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * set zoom for camera
     *
     * @param zoom range is [0.0, 1.0]
     */
    public void setZoom(float zoom) {
        Camera.Parameters parameters = CameraUtils.getParameters(camera);
        if (parameters != null) {
            // The maximum zoom is read from the current camera on every call.
            maxZoom = parameters.getMaxZoom();
            // Truncates: zoom 0.5 with maxZoom 30 gives 15, 0.99 with maxZoom 10 gives 9, so only
            // 1.0 reaches maxZoom.
            int targetZoom = (int) (zoom * maxZoom);
            parameters.setZoom(targetZoom);
            CameraUtils.setParameters(camera, parameters);
        }
    }

    public float getZoom() {
        float zoom = 0;
        Camera.Parameters parameters = CameraUtils.getParameters(camera);
        // Cameras without zoom report a maximum of 0, so the guard returns 0 instead of dividing
        // by zero; zoom 15 of 30 gives 0.5.
        if (parameters != null && parameters.getMaxZoom() > 0) {
            zoom = parameters.getZoom() * 1.0f / parameters.getMaxZoom();
        }
        return zoom;
    }

    public void setFlashMode(String flashMode) {
        Camera.Parameters parameters = CameraUtils.getParameters(camera);
        if (parameters != null) {
            // On devices flagged by useTorchForFlash, a request for on becomes torch mode when the
            // camera lists it, keeping the light lit; otherwise, as on other devices, only a mode
            // the camera lists is applied and an unsupported one leaves the current mode
            // unchanged.
            if (DeviceUtils.useTorchForFlash()) {
                if (parameters.getSupportedFlashModes() != null
                        && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)
                        && "on".equals(flashMode)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else if (parameters.getSupportedFlashModes() != null
                        && parameters.getSupportedFlashModes().contains(flashMode)) {
                    parameters.setFlashMode(flashMode);
                }
            } else {
                if (parameters.getSupportedFlashModes() != null
                        && parameters.getSupportedFlashModes().contains(flashMode)) {
                    parameters.setFlashMode(flashMode);
                }
            }
        }
        CameraUtils.setParameters(camera, parameters);
    }


    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * 设置曝光
     *
     * @param exposure 0~1
     */
    public void setExposure(float exposure) {
        Camera.Parameters parameters = CameraUtils.getParameters(camera);
        if (parameters == null) {
            return;
        }
        if (minExposure == 0 && maxExposure == 0) {
            minExposure = parameters.getMinExposureCompensation();
            maxExposure = parameters.getMaxExposureCompensation();
        }
        // Linear map from [0, 1] onto the integer range, truncated: with -12..12, exposure 0.5
        // gives -12 + 12 = 0 and 0.3 gives -12 + (int) 7.2 = -5.
        int exposureValue = minExposure + (int) ((maxExposure - minExposure) * exposure);
        parameters.setExposureCompensation(exposureValue);
        CameraUtils.setParameters(camera, parameters);
    }

    public float getExposure() {
        Camera.Parameters parameters = CameraUtils.getParameters(camera);
        if (parameters != null) {
            if (minExposure == 0 && maxExposure == 0) {
                minExposure = parameters.getMinExposureCompensation();
                maxExposure = parameters.getMaxExposureCompensation();
            }
            // A zero-width range would divide by zero, so the midpoint 0.5 is returned, as it is
            // when parameters can't be read.
            if (maxExposure == minExposure) {
                return 0.5f;
            }
            int exposureCompensation = parameters.getExposureCompensation();
            // Inverse of setExposure: compensation 0 in -12..12 gives 12 / 24 = 0.5, and -5 gives
            // 7 / 24, about 0.29.
            return (exposureCompensation - minExposure) * 1.0f / (maxExposure - minExposure);
        }
        return 0.5f;
    }

    /**
     * set crop rect for capturing picture
     */
    public void setCropRect(int top, int bottom, int left, int right, int previewWidth, int previewHeight) {
        // Arguments come as top, bottom, left, right, then the preview size those coordinates are
        // measured in; the rect is used only while aspectRatio is not above zero.
        cropEnabled = true;
        cropTop = top;
        cropBottom = bottom;
        cropLeft = left;
        cropRight = right;
        this.previewHeight = previewHeight;
        this.previewWidth = previewWidth;
    }

    /**
     * Only a task still flagged as capturing is cancelled; AsyncTask then runs onCancelled instead
     * of onPostExecute, which clears capturing and tells the listener but does not restart
     * preview.
     */
    public void cancelCapture() {
        if (captureTask != null) {
            if (capturing) {
                captureTask.cancel(true);
            }
        }
    }

    /**
     * onPreExecute, onPostExecute and onCancelled run on the main thread and saveInBackground on a
     * worker thread, so manager fields changed during a capture affect that capture.
     */
    private class CapturePictureTask extends AsyncTask<Void, Void, Boolean> {
        private byte[] data;
        private PhotoParams params;

        public CapturePictureTask(byte[] data, PhotoParams params) {
            this.data = data;
            this.params = params;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // A failure to stop preview is only logged; the capture still goes ahead.
                camera.stopPreview();
            } catch (Exception e) {
                Log.d("CapturePictureManager", "onPreExecute camera stop preview fail ,info is " + e.getMessage());
            }
            capturing = true;
            if (listener != null) {
                listener.onCaptureStart();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            capturing = false;
            if (listener != null) {
                listener.onCaptureCancel();
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return saveInBackground(voids);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onSaveResult(aBoolean);
        }

        /**
         * Steps: decode the JPEG, rotate and mirror it upright, crop by aspect ratio or crop rect,
         * write the source file for saveMode 0 or 2, then make the target file by copy, re-encode
         * or filter. Early exits return false, and the result is that of the last write attempted.
         */
        protected Boolean saveInBackground(Void... voids) {
            long startTime = System.currentTimeMillis();
            boolean saveImageResult = false;
            if (data == null) {
                CodeLogManager.getInstance().debug(CapturePictureManager.class, "bitmap data is null");
                return saveImageResult;
            }

            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decode at full size first; on OutOfMemoryError retry once with inSampleSize 2, half
            // width and height and a quarter of the pixels. A second OOM or undecodable data
            // leaves bitmap null and returns false.
            options.inSampleSize = 1;
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } catch (OutOfMemoryError e) {
                CodeLogManager.getInstance().debug(CapturePictureManager.class, "happen oom error,change bitmap inSampleSize");
                options.inSampleSize = 2 * options.inSampleSize;
            }
            if (options.inSampleSize != 1) {
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } catch (OutOfMemoryError e) {
                    CodeLogManager.getInstance().debug(CapturePictureManager.class, "happen OOM error!!!");
                }
            }
            if (bitmap == null) {
                CodeLogManager.getInstance().debug(CapturePictureManager.class, "decode bitmap fail!!!");
                return saveImageResult;
            }
            Matrix matrix = new Matrix();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            try {
                // If this throws, cameraInfo keeps its defaults, and facing 0 is
                // CAMERA_FACING_BACK, so the photo is handled as a back-camera shot.
                Camera.getCameraInfo(cameraId, cameraInfo);
            } catch (RuntimeException e) {
                e.printStackTrace();
                CodeLogManager.getInstance().infoWithTag(CapturePictureManager.class, "CapturePictureManager", StackTraces.toStackTraceString(e));
            }

            // Front camera: rotate 270 degrees about the center, or 90 on devices flagged by
            // needFrontCameraRotationCompat, then flip horizontally with postScale(-1, 1) applied
            // after the rotation.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                if (DeviceUtils.needFrontCameraRotationCompat()) {//进行兼容
                    matrix.setRotate(90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                } else
                    matrix.setRotate(270, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                matrix.postScale(-1, 1);
            } else {
                // Back camera: an Activity context gets its angle from
                // CameraUtils.getPictureRotation; without one, the Nexus 5X uses 270 and every
                // other model 90.
                if (context != null && context instanceof Activity) {
                    matrix.setRotate(CameraUtils.getPictureRotation((Activity) context, cameraInfo.facing), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                } else if ("Nexus 5X".equals(Build.MODEL)) {
                    matrix.setRotate(270, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                } else {
                    matrix.setRotate(90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                }

            }
            try {
                // createBitmap may hand back the source itself when nothing changes; the old
                // bitmap is recycled only when a new one was made, so the kept one is never
                // recycled.
                Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (tempBitmap == null) {
                    return saveImageResult;
                } else if (bitmap != tempBitmap) {
                    bitmap.recycle();
                    bitmap = tempBitmap;
                }
            } catch (OutOfMemoryError e) {
                CodeLogManager.getInstance().debug(CapturePictureManager.class, "happen OOM error!!!");
                return saveImageResult;
            }

            //裁剪图片成指定ratio（aspectRatio > 0）优先能用这个，只能按中间裁剪
            if (aspectRatio > 0) {
                //把拍摄的图片裁切为需要的尺寸，然后保存裁切后的图片
                float photoAspectRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                int newWidth = bitmap.getWidth();
                int newHeight = bitmap.getHeight();
                // Keep the side that already fits and shorten the other: a 3000x4000 photo (0.75)
                // with aspectRatio 1.0 keeps width 3000 and gets height 3000, while with 0.5 it is
                // too wide and its width becomes (int) (4000 * 0.5) = 2000.
                if (photoAspectRatio > aspectRatio) {
                    newWidth = (int) (newHeight * aspectRatio);
                } else {
                    newHeight = (int) (newWidth / aspectRatio);
                }
                bitmap = BitmapUtils.centerCrop(bitmap, newWidth, newHeight);
                if (bitmap == null) {
                    return saveImageResult;
                }
            } else if (cropEnabled) {
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();
                float rangeInPortraitWidth;
                float rangeInPortraitHeight;
                float portraitX;
                float portraitY;
                float imageRatioW_H = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                float previewRatioW_H = previewWidth * 1.0f / previewHeight;
                // First find the centered part of the photo that has the preview's ratio: a
                // 3000x4000 photo (0.75) against a 1080x1920 preview (0.5625) is wider, so it uses
                // height 4000, width 4000 * 0.5625 = 2250 and X offset (3000 - 2250) / 2 = 375.
                if (imageRatioW_H > previewRatioW_H) {
                    //出现小黑边，只取一部分图像，以图像的height作裁剪视频
                    rangeInPortraitHeight = imageHeight;
                    rangeInPortraitWidth = rangeInPortraitHeight * previewRatioW_H;
                    portraitX = (imageWidth - rangeInPortraitWidth) * 1.0f / 2;
                    portraitY = 0;
                } else if (imageRatioW_H < previewRatioW_H) {
                    //出现小黑边，只取一部分图像，以图像的width作裁剪视频
                    rangeInPortraitWidth = imageWidth;
                    rangeInPortraitHeight = rangeInPortraitWidth * 1.0f / previewRatioW_H;
                    portraitX = 0;
                    portraitY = (imageHeight - rangeInPortraitHeight) * 1.0f / 2;
                } else {
                    rangeInPortraitWidth = imageWidth;
                    rangeInPortraitHeight = imageHeight;
                    portraitX = 0;
                    portraitY = 0;
                }
                // Then scale the rect from preview pixels into that part and add its offset: left
                // 0, right 1080, top 420, bottom 1500 give width 2250, height 1080 * 4000 / 1920 =
                // 2250, X 375 and Y 420 * 4000 / 1920 = 875.
                float regionWidth = (cropRight - cropLeft) * rangeInPortraitWidth * 1.0f / previewWidth;
                float regionHeight = (cropBottom - cropTop) * rangeInPortraitHeight * 1.0f / previewHeight;
                float regionX = portraitX + rangeInPortraitWidth * cropLeft * 1.0f / previewWidth;
                float regionY = portraitY + rangeInPortraitHeight * cropTop * 1.0f / previewHeight;
                try {
                    Bitmap tempBitmap;
                    // Rotations 90, 180 and 270 turn the cropped region by 270, 180 and 90 degrees
                    // in the same createBitmap call; rounded bounds past the bitmap's edge throw
                    // IllegalArgumentException, caught below as a false result.
                    if (rotation == 90) {
                        Matrix m = new Matrix();
                        m.setRotate(270);
                        tempBitmap = Bitmap.createBitmap(bitmap, Math.round(regionX), Math.round(regionY), Math.round(regionWidth), Math.round(regionHeight), m, true);
                    } else if (rotation == 180) {
                        Matrix m = new Matrix();
                        m.setRotate(180);
                        tempBitmap = Bitmap.createBitmap(bitmap, Math.round(regionX), Math.round(regionY), Math.round(regionWidth), Math.round(regionHeight), m, true);
                    } else if (rotation == 270) {
                        Matrix m = new Matrix();
                        m.setRotate(90);
                        tempBitmap = Bitmap.createBitmap(bitmap, Math.round(regionX), Math.round(regionY), Math.round(regionWidth), Math.round(regionHeight), m, true);
                    } else {
                        tempBitmap = Bitmap.createBitmap(bitmap, Math.round(regionX), Math.round(regionY), Math.round(regionWidth), Math.round(regionHeight));
                    }
                    if (tempBitmap == null) {
                        return saveImageResult;
                    }
                    if (tempBitmap != bitmap) {
                        bitmap.recycle();
                        bitmap = tempBitmap;
                    }
                } catch (IllegalArgumentException ex) {
                    CodeLogManager.getInstance().debug(CapturePictureManager.class, "IllegalArgumentException ex is " + ex.getMessage());
                    return saveImageResult;
                } catch (OutOfMemoryError e) {
                    CodeLogManager.getInstance().debug(CapturePictureManager.class, "happen OOM error!!!");
                    return saveImageResult;
                }
            }

            // The source file is the rotated and cropped photo before any filter, encoded as JPEG
            // at quality 100.
            if (params.saveMode == 2
                    || params.saveMode == 0) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                byte[] imageData = outputStream.toByteArray();
                saveImageResult = FileUtils.writeBytes(new File(params.sourcePath), imageData);
            }
            // No target output for saveMode 0 or an empty filterName: with saveMode 2 the result
            // is then the source write's, and with saveMode 1 nothing is written and false is
            // returned.
            if (params.saveMode == 0
                    || TextUtils.isEmpty(params.filterName)) {
                // do nothing
            } else if (params.filterIntensity == 0f || params.filterName.equals("OR")) {
                // 强度为0或者原片，直接拷贝
                if (params.saveMode == 1) {
                    // Zero intensity or OR means no filter: saveMode 1 encodes the bitmap to
                    // targetPath, while other modes copy the file at sourcePath, which mode 2 has
                    // just written.
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    byte[] imageData = outputStream.toByteArray();
                    saveImageResult = FileUtils.writeBytes(new File(params.targetPath), imageData);
                } else {
                    saveImageResult = com.dianping.video.util.FileUtils.copyFile(params.sourcePath, params.targetPath);
                }
            } else {
                // An unknown filter name skips filtering but still writes the unfiltered bitmap to
                // targetPath; intensity -1 selects the filter's default, any other value is used
                // as given.
                FilterManager.FilterModel filterInfo = FilterManager.getInstance().getFilterModel(params.filterName);
                if (filterInfo != null) {
                    GpuFilterParams filterParam = new GpuFilterParams();
                    if (params.filterIntensity == -1f) {
                        filterParam.setIntensity(filterInfo.defaultIntensity);
                    } else {
                        filterParam.setIntensity(params.filterIntensity);
                    }
                    filterParam.setFilter(filterInfo.loadFilter(context));
                    GpuBitmapFilter filter = new GpuBitmapFilter(context);
                    filter.setImage(bitmap);
                    filter.setFilterParams(filterParam);
                    try {
                        Bitmap tempBitmap = filter.getFilteredBitmap();
                        if (tempBitmap != bitmap) {
                            bitmap.recycle();
                            bitmap = tempBitmap;
                        }
                    } catch (OutOfMemoryError e) {
                        CodeLogManager.getInstance().debug(CapturePictureManager.class, "happen OOM error!!!");
                        return saveImageResult;
                    }

                }
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                byte[] imageData = outputStream.toByteArray();
                saveImageResult = FileUtils.writeBytes(new File(params.targetPath), imageData);
            }
            long endTime = System.currentTimeMillis();
            CodeLogManager.getInstance().info(CapturePictureManager.class, "clip and save photo cost time is " + (endTime - startTime));
            return saveImageResult;
        }

        protected void onSaveResult(Boolean result) {
            capturing = false;
            if (listener != null) {
                listener.onCaptureFinish(result.booleanValue());
            }
            // Preview restarts after any failure, and after success only when restartPreview is
            // set on the manager's photoParams.
            if (!result.booleanValue() || photoParams.restartPreview) {
                try {
                    camera.startPreview();
                } catch (Exception e) {
                    Log.d("CapturePictureManager", "onPostExecute mCamera startPreview fail,info is " + e.getMessage());
                }
            }
        }
    }

    public interface CapturePictureListener {

        void onCaptureStart();

        void onCaptureFinish(boolean result);

        void onCaptureCancel();

    }
}
