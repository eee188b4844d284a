/*
 * Static, process-wide cache of identity numbers and strings read from preferences. The getters
 * fill a field lazily, and the setters only overwrite the cached field.
 */
package unnamed;

public class IdentityCache {
    private static String unionId;
    private static int deviceId;
    private static int bindPoiId;
    private static String extraId;

    public IdentityCache() {
    }

    // Values are loaded from preferences on first access and cached afterwards.
    public static int getBindPoiId() {
        // Zero counts as "not loaded", so a stored value of 0 causes a preference read on every
        // call, and setting 0 makes the next get reload from preferences.
        return bindPoiId == 0 ? (bindPoiId = PreferenceUtils.getInt2("bindPoiId", 0)) : bindPoiId;
    }

    public static int getDeviceId() {
        return deviceId == 0 ? (deviceId = PreferenceUtils.getInt2("deviceId", 0)) : deviceId;
    }

    public static String getUnionId() {
        // Both null and "" trigger the reload, so an empty stored string is re-read each time.
        return unionId != null && !"".equals(unionId) ? unionId : (unionId = PreferenceUtils.getString4("unionId", ""));
    }

    public static void setBindPoiId(int value) {
        bindPoiId = value;
    }

    public static void setDeviceId(int value) {
        deviceId = value;
    }

    public static void setExtraId(String value) {
        extraId = value;
    }

    public static void setUnionId(String value) {
        unionId = value;
    }
}
