package com.sankuai.meituan.mapsdk.api;

import android.content.Context;

import com.sankuai.meituan.mapfoundation.base.MapContextHolder;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.mapcore.MapSdkContext;

/**
 * Starts the map SDK: keeps the app context, loads the engine's native library once and holds the
 * product key and the page the map is shown on.
 */
public class MapInitializer {

    private static volatile String mapKey = "";

    private static volatile String curPageInfoKey;

    private static volatile boolean sdkInitialized;

    /**
     * Keeps the application context and loads the native library; {@link LibraryLoader#load()}
     * calls {@link #realInitMapSDK()} once it is loaded.
     */
    public static void initMapSDK(Context context) {
        if (context == null) {
            return;
        }
        MapContextHolder.init(context);
        MapSdkContext.init(context);
        LibraryLoader.load();
    }

    /** Called once the native library is loaded. */
    public static void realInitMapSDK() {
        sdkInitialized = true;
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /** Called when the last map view is destroyed. */
    public static void destroyContext() {
        curPageInfoKey = null;
    }

    public static void setMapKey(String key) {
        mapKey = key == null ? "" : key;
    }

    public static String getMapKey() {
        return mapKey;
    }

    public static void setCurPageInfoKey(String pageInfoKey) {
        curPageInfoKey = pageInfoKey;
    }

    /** The statistics key of the page the map is shown on; null when none is set. */
    public static String getCurPageInfoKey() {
        return curPageInfoKey;
    }
}
