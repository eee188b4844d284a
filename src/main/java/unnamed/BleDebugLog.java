package unnamed;

/**
 * Debug log of the Bluetooth API: each line under its step's tag.
 */
public final class BleDebugLog {

    private BleDebugLog() {
    }

    public static void log(String tag, String msg) {
        LogUtil.log("[ble] " + tag + ": " + msg);
    }
}
