/*
 * Static camera and video helpers with no shared state. They pick a CamcorderProfile through a
 * chain of quality fallbacks, choose a preview-size strategy, and turn sensor and screen rotation
 * into a preview orientation. They also size an encoder MediaFormat with optional 4:3 cropping,
 * grab a thumbnail frame from a video file, and read or write Camera.Parameters, logging failures
 * instead of throwing them. configureSize writes crop fractions and both output and source
 * dimensions back into the DataSource it is given.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.Surface;

public class CameraUtils {
    /**
     * Works in upright coordinates: it swaps for quarter-turn rotations, crops, makes the sizes
     * even, then stores the result both upright (output size) and in the source's own orientation.
     */
    public static void configureSize(MediaFormat format, DataSource source) {
        int w = source.width;
        int h = source.height;
        int rotation = source.rotation;
        // A frame rotated 90 or 270 degrees is upright only after swapping, so cropping is
        // computed on the swapped width and height.
        if (rotation == 90 || rotation == 270) {
            h = source.width;
            w = source.height;
        }
        float f;
        // trim top and bottom so that the height becomes 4/3 of the width
        if (source.cropVertical && h > 0) {
            // f is the fraction cut from each of top and bottom; for example w=480, h=720 gives
            // 480*4/3=640 (integer division), then (720-640)/2/720 ≈ 0.0556 per side.
            f = (h - w * 4 / 3) /2f / h;
            source.cropLeft = 0;
            source.cropRight = 0;
            source.cropTop = f;
            source.cropBottom = f;
        }
        // trim left and right so that the width becomes 4/3 of the height
        if (source.cropHorizontal && w > 0){
            // For example w=1280, h=720 gives 720*4/3=960, then (1280-960)/2/1280 = 0.125 cut from
            // each side.
            f = (w - h * 4 / 3) /2f / w;
            source.cropLeft = f;
            source.cropRight = f;
            source.cropTop = 0;
            source.cropBottom = 0;
        }
        // The compound assignment multiplies in float and truncates back to int; 1280*(1-0.25)
        // gives 960. With neither flag set, the crop fields keep whatever values the DataSource
        // already held.
        w *= 1 - source.cropLeft - source.cropRight;
        h *= 1 - source.cropTop - source.cropBottom;
        // Odd results are rounded up by one so both dimensions are even, as YUV 4:2:0 frames need.
        if (h % 2 != 0) {
            h++;
        }
        if (w % 2 != 0) {
            w++;
        }
        source.outputWidth = w;
        source.outputHeight = h;
        // For example, source 1280x720 at rotation 90 with cropVertical becomes upright 720x1280,
        // is cropped to 720x960, and is stored back as width 960, height 720.
        if (rotation == 90 || rotation == 270) {
            source.width = h;
            source.height = w;
        } else {
            source.width = w;
            source.height = h;
        }
        // The format always gets the upright, cropped size.
        format.setInteger(MediaFormat.KEY_WIDTH, w);
        format.setInteger(MediaFormat.KEY_HEIGHT, h);
    }

    /**
     * Returns the profile for a CamcorderProfile quality id, or null when the device lacks it or
     * the query throws.
     */
    private static CamcorderProfile getProfile(int qlt) {
        CamcorderProfile profile = null;
        try {
            if (CamcorderProfile.hasProfile(qlt)) {
                profile = CamcorderProfile.get(qlt);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return profile;
    }

    /**
     * Combines the camera sensor's mounting angle with the current screen rotation to get the
     * clockwise rotation the preview needs.
     */
    public static int getDisplayOrientation(Activity activity, int cameraId) {
        int degrees = 0;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            // Facing value 1 is a front camera, whose image is mirrored, so the combined angle is
            // negated.
            if (info.facing == 1) {

                // For example, sensor 270 with screen 90 gives (270+90)%360=0, then (360-0)%360=0.
                return (360 - ((info.orientation + degrees) % 360)) % 360;
            } else {  // back-facing

                // For example, sensor 90 with screen 270 gives (90-270+360)%360=180.
                return (info.orientation - degrees + 360) % 360;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If camera info cannot be read, returns a fixed angle chosen by device model.
            return "Nexus 5X".equals(Build.MODEL) ? 270 : 90;
        }
    }

    /**
     * Returns null both for a null camera and when getParameters throws, so callers must check the
     * result.
     */
    public static Camera.Parameters getParametersSafe(Camera camera) {
        if (null == camera) {
            return null;
        }
        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        } catch (Exception e) {
            LogManager.getInstance().onMemberAdded(StatusBarUtils2.class, "get camera params fail ,info is " + e.getMessage());
        }
        return parameters;
    }

    /**
     * Scans quality ids 0 to 6 and keeps the profile with the narrowest frame width of at least
     * 320 pixels; returns null if none qualifies.
     */
    private static CamcorderProfile findSmallestProfile() {
        CamcorderProfile smallestProfile = null;
        int mm = Integer.MAX_VALUE;
        for (int i = 0; i < 7; i++) {
            boolean has = false;
            try {
                has = CamcorderProfile.hasProfile(i);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (has){
                CamcorderProfile profile = CamcorderProfile.get(i);
                int width = profile.videoFrameWidth;
                // For example, widths 176, 352 and 720 give 352, since 176 is below the floor.
                if (width >= 320 && width< mm){
                    smallestProfile = profile;
                    mm = width;
                }
            }
        }
        return smallestProfile;
    }

    /**
     * Tries quality 6 (skipped on one model) then 4 when high quality is enabled, then 5, then 4,
     * then the smallest usable profile; the result can still be null.
     */
    public static CamcorderProfile getBestProfile() {
        CamcorderProfile profile = null;
        if (CameraUtil.isHighQualityEnabled()) {
            if (!Build.MODEL.equals("1505-A02")) {
                profile = CameraUtils.getProfile(6);
            }
            if (null == profile) {
                profile = CameraUtils.getProfile(4);
            }
        }
        if (null == profile) {
            profile = CameraUtils.getProfile(5);
        }
        if (null == profile) {
            profile = CameraUtils.getProfile(4);
        }
        if (null == profile) {
            profile = CameraUtils.findSmallestProfile();
        }

        return profile;
    }

    /**
     * With autoSize it uses a square sized strategy, 480 on one model and 540 otherwise; without
     * it, the default strategy when enabled, else a linear one. Each null check also covers a
     * factory that returns null.
     */
    public static MediaFormatStrategy getPreviewSize(boolean autoSize) {
        MediaFormatStrategy buildStrategy = null;
        if (autoSize) {
            if ("H60-L01".equals(Build.MODEL)){
                buildStrategy = WheelStrategyFactory.createSized(480, 480);
            }
            if (null == buildStrategy) {
                buildStrategy = WheelStrategyFactory.createSized(540, 540);
            }
        } else {
            if (CameraUtil.isDefaultStrategyEnabled()) {
                buildStrategy = WheelStrategyFactory.createDefault();
            }
            if (null == buildStrategy) {
                buildStrategy = WheelStrategyFactory.createLinear();
            }
        }

        return buildStrategy;
    }

    /**
     * Returns a representative frame of the video, or null if opening or decoding fails; the
     * retriever is released in finally, and release errors are ignored.
     */
    public static Bitmap getVideoFrame(String videoPath) {
        MediaMetadataRetriever mmr = null;
        Bitmap bitmap = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            bitmap = mmr.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
        }

        return bitmap;
    }

    /**
     * Does nothing when either argument is null, and logs instead of throwing if the camera
     * rejects the parameters.
     */
    public static void setParametersSafe(Camera camera, Camera.Parameters parameters) {
        if (null == camera || null == parameters) {
            return;
        }
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            LogManager.getInstance().onMemberAdded(StatusBarUtils2.class, "set camera params fail ,info is " + e.getMessage());
        }
    }
}
