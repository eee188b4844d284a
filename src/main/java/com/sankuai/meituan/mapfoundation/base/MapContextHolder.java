/*
 * Holds the process-wide application context and runs the one-time setup of the map foundation.
 * The first init call with a non-null context stores the context and passes the initial uuid to
 * MapUuid, while any call can change the monitor report channel. Other classes read the stored
 * context through getAppContext, so init must run before them.
 */
package com.sankuai.meituan.mapfoundation.base;

import android.content.Context;

import com.sankuai.meituan.mapfoundation.datacollector.MonitorReporter;
import com.sankuai.meituan.mapfoundation.mapuuid.MapUuid;

/**
 * MapContextHolder
 */
public final class MapContextHolder {

    private static Context appContext;

    /**
     * App context
     *
     * @return application context
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static void init(final Context context) {
        init(context, -1000, "-1");
    }

    /**
     * 初始化
     *
     * @param context        app context
     * @param reportChannel  监控上报渠道号(传递 -1000 表示不更改默认channel)
     * @param uuid           初始 uuid
     */
    public static void init(final Context context, int reportChannel, String uuid) {
        // Once a non-null context is stored, later calls skip both this step and the uuid.
        if (appContext == null) {
            // Prefers the application context, falls back to the given context when that has none,
            // and keeps null as null.
            appContext = (context == null || context.getApplicationContext() == null) ? context : context.getApplicationContext();
            // Runs after the context is stored, because setUuid reads it to fetch the uuid.
            MapUuid.setUuid(uuid);
        }
        // -1000 means keep the current channel, which the one-argument init relies on.
        if (reportChannel != -1000) {
            MonitorReporter.setReportChannel(reportChannel);
        }
    }


}
