/*
 * Collects constants shared by the map SDK core (a US locale, a default map center, a style name
 * and status strings) and builds JSON status messages.
 */
package com.sankuai.meituan.mapsdk.core;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.Locale;

public final class MapUtils2 {
    public static final Locale LOCALE = Locale.US;
    public static final LatLng DEFAULT_LOCATION = new LatLng(39.90850304161814, 116.39747477070638);

    /**
     * Joins the message into a JSON object text by string concatenation, adding a fixed SDK
     * version and the render version fetched from InnerInitializer on each call.
     */
    public static String formatMessage(String message) {
        return "{\"msg\":\"" + message + "\", \"mtmap_version\":\"v1.12.32\", \"render_version\":\""
                + InnerInitializer.getVersion() + "\"}";
    }

    public static final class MapStyle {
        /** Name of the default map style; the tree states none, this build's choice. */
        public static final String DEFAULT = "default";
    }

    public static final class MapStatus {
        public static String INIT_SUCCESS = "MAP_INIT_SUCCESS";
        public static String SO_LOAD_SUCCESS = "MAP_SO_LOAD_SUCCESS";
        public static String CREATE_SUCCESS = "MAP_CREATE_SUCCESS";
        public static String EXCEPTION = "Exception";
    }
}
