/*
 * Holds the camera component's settings. Top-level strings carry defaults (flash auto, mode
 * normal, resolution medium, devicePosition back) that stay in place when a value is not supplied.
 * The nested MtParam holds the extended options, and its getEnableLightSensor turns a loosely
 * typed flag into a boolean.
 */
package com.meituan.msi.api.component.camera;

import android.graphics.RectF;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class CameraParam {

    public String flash = "auto";

    public String mode = "normal";

    public String resolution = "medium";

    public String devicePosition = "back";

    public MtParam _mt;

    public String originViewId;

    public String frameSize;

    @MsiSupport
    public static class MtParam {

        public float zoom;

        public RectF scanRect;

        public float exposure = -1;

        public boolean autoFocus = true;

        public int scanFormat;

        public int whiteBalance;

        public String pictureSize;

        public boolean useNativeZoom;

        /**
         * Left as Object so that a Boolean, a number or a string can all be stored here. Read it
         * through getEnableLightSensor rather than directly.
         */
        public Object enableLightSensor = null;

        public boolean isDarkOpen = false;

        public boolean isAutoZoomerOpen = true;

        public boolean isZoomRestoreOpen = false;

        public boolean multiCodeScanTrigger = true;

        public int maxNumber = 1;

        public int multiFrameNumber = 3;

        public boolean keepScanning = false;

        public boolean touchDetectorEnabled;

        public boolean notifyDeviceOrientation;

        public String cameraId;

        public String ratio;

        public String sceneToken;

        // Accepts a Boolean, the number 1, or the strings "true" / "1"
        public boolean getEnableLightSensor() {
            // An unset flag counts as off.
            if (enableLightSensor == null) {
                return false;
            }
            if (enableLightSensor instanceof Boolean) {
                return (boolean) enableLightSensor;
            }
            if (enableLightSensor instanceof Number) {
                // intValue truncates before the comparison, so 1.9 becomes 1 and gives true, while
                // 0.5 and 2 give false.
                return ((Number) this.enableLightSensor).intValue() == 1;
            }
            if (enableLightSensor instanceof String) {
                // "true" is matched without regard to case, so "TRUE" passes. "1" must match
                // exactly, so " 1" fails. Any other string falls through to false, as does any
                // other object type.
                if ("true".equalsIgnoreCase((String) this.enableLightSensor) || "1".equals(this.enableLightSensor)) {
                    return true;
                }
            }
            return false;
        }
    }
}
