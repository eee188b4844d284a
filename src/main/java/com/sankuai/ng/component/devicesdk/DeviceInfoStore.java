/*
 * Caches the device's identifiers in static fields. Union id, device id and bound store id are
 * lazily reloaded from PreferenceHelper whenever the cached value is empty or 0. The setters
 * change only memory, so callers persist values separately. To clear an id, both the preference
 * and the field must be reset, or the next getter reads the old value back.
 */
package com.sankuai.ng.component.devicesdk;

import com.sankuai.ng.component.devicesdk.util.PreferenceHelper;

public class DeviceInfoStore {

    /**
     * 设备的唯一id
     */
    private static String unionId;
    private static int deviceId;
    private static int bindPoiId;

    /**
     * dx mapping id
     */
    private static String dxMappingId;


    public static void setUnionId(String unionId) {
        DeviceInfoStore.unionId = unionId;
    }

    public static String getUnionId() {
        if (unionId == null || "".equals(unionId)) {
            unionId = PreferenceHelper.get("unionId", "");
        }
        return unionId;
    }

    public static void setDeviceId(int deviceId) {
        DeviceInfoStore.deviceId = deviceId;
    }

    public static int getDeviceId() {
        // Zero means unset, so it is never cached. For example, after setDeviceId(0) with the
        // preference removed, each call re-reads preferences and returns the default 0.
        if (deviceId == 0) {
            deviceId = PreferenceHelper.get("deviceId", 0);
        }
        return deviceId;
    }

    public static void setBindPoiId(int bindPoiId) {
        DeviceInfoStore.bindPoiId = bindPoiId;
    }

    public static int getBindPoiId() {
        if (bindPoiId == 0) {
            bindPoiId = PreferenceHelper.get("bindPoiId", 0);
        }
        return bindPoiId;
    }

    public static void setDxMappingId(String dxMappingId) {
        DeviceInfoStore.dxMappingId = dxMappingId;
    }
}
