/*
 * Static holder for process-wide map settings read by the adapters: the mode, the SDK
 * configuration and the map type, which starts at -1.
 */
package com.sankuai.meituan.mapsdk.maps;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.sankuai.meituan.mapsdk.mapcore.config.SdkConfig;

import unnamed.MapMode;

public final class MapsInitializer {

    private static MapMode mode = MapMode.RELEASE;
    private static SdkConfig config;

    /**
     * 地图底层类型
     */
    private static int mapType = -1;

    private static boolean enabled = false;

    private static boolean ready = false;

    /**
     * 地图类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapType {
    }

    /**
     * The -1 default is not type 1, so an unset value sends createAdapter down the native-adapter
     * path.
     */
    @Deprecated
    public static int getMapType() {
        return mapType;
    }

    public static MapMode getMode() {
        return mode;
    }

    /**
     * Package-private; AbstractMapAdapter's loadConfig returns early when this is null.
     */
    static SdkConfig getConfig() {
        return config;
    }
}
