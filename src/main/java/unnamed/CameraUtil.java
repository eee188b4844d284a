package unnamed;

/**
 * Per-device camera switches read by the recorder views and CapturePictureManager.
 * The tree holds no list of devices that need them, so in this build every switch is off
 * (this build's choice): the plain path (no torch-for-flash, no reversed or flipped sensor,
 * standard profiles, back camera) is taken on every device.
 */
public class CameraUtil {

    public static boolean isHighQualityEnabled() {
        return false;
    }

    public static boolean isDefaultStrategyEnabled() {
        return false;
    }

    public static boolean isTorchForFlashOn() {
        return false;
    }

    public static boolean isFrontRotationReversed() {
        return false;
    }

    public static boolean isRotationReversed() {
        return false;
    }

    public static boolean isFrontCamera() {
        return false;
    }

    public static boolean isFrontSensorFlipped() {
        return false;
    }

    public static boolean isSensorFlipped() {
        return false;
    }
}
