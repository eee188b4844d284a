/*
 * Monitor configuration created once per process with double-checked locking on a volatile field.
 * The context and appId of the first call are kept, and later appId arguments have no effect. The
 * union id comes from the "dpid" entry in preferences named after the package.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.content.Context;
import android.content.SharedPreferences;

public class PvMonitor extends com.dianping.monitor.impl.MonitorConfig {

    private final SharedPreferences preferences;

    private PvMonitor(Context context, int appId) {
        super(context, appId);
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private static volatile PvMonitor instance;

    /**
     * The application context is stored rather than the caller's context, so an activity passed in
     * is not kept alive by the singleton.
     */
    public static PvMonitor getInstance(Context context, int appId) {
        if (instance == null) {
            synchronized (PvMonitor.class) {
                if (instance == null) {
                    instance = new PvMonitor(context.getApplicationContext(), appId);
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string instead of null when no dpid has been saved.
     */
    @Override
    protected String getUnionid() {
        String dpid = preferences.getString("dpid", null);
        return dpid == null ? "" : dpid;
    }
}
