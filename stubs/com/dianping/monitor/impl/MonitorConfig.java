// Stand-in for the Dianping monitor SDK's base monitor service (the SDK and its collecting server are
// not in this build): subclasses give the union id; each record is written to the Android log.
package com.dianping.monitor.impl;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import unnamed.CommandMonitorService;

/**
 * Base of the app's monitor services: made with a context and the app id its records carry.
 */
public abstract class MonitorConfig implements CommandMonitorService {
    private static final String TAG = "MonitorService";

    /** Whether the SDK writes its own debug log lines. */
    public static boolean DEBUG = false;

    /** The monitor service made last; its union id is the SDK-wide one. */
    private static volatile MonitorConfig lastService;

    protected final Context context;
    protected final int appId;

    public MonitorConfig(Context context, int appId) {
        this.context = context;
        this.appId = appId;
        lastService = this;
    }

    /** The union id of the monitor service made last, or "" while none is made. */
    public static String getUnionId() {
        MonitorConfig service = lastService;
        String unionId = service == null ? null : service.getUnionid();
        return unionId == null ? "" : unionId;
    }

    /** Whether each metric event is also written to the local log; on with DEBUG. */
    public static boolean isMetricLogEnabled() {
        return DEBUG;
    }

    /** The id of the device or user that the records are reported for. */
    protected abstract String getUnionid();

    /** The command a url is reported under; the url itself unless a subclass says otherwise. */
    @Override
    public String getCommand(String url) {
        return url;
    }

    @Override
    public void flush() {
    }

    @Override
    public void pv(long timeStamp, String command, int network, int tunnel, int code, int requestBytes,
            int responseBytes, int responseTime) {
        pv3(timeStamp, command, network, tunnel, code, requestBytes, responseBytes, responseTime, null);
    }

    @Override
    public void pv3(long timeStamp, String command, int network, int tunnel, int code, int requestBytes,
            int responseBytes, int responseTime, String ip) {
        pv4(timeStamp, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip, null);
    }

    @Override
    public void pv3(long timeStamp, String command, int network, int tunnel, int code, int requestBytes,
            int responseBytes, int responseTime, String ip, int flags) {
        pv4(timeStamp, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip, null);
    }

    @Override
    public void pv4(long timeStamp, String command, int network, int tunnel, int code, int requestBytes,
            int responseBytes, int responseTime, String ip, String extra) {
        pv4(timeStamp, command, network, tunnel, code, requestBytes, responseBytes, responseTime, ip, extra, 0);
    }

    @Override
    public void pv4(long timeStamp, String command, int network, int tunnel, int code, int requestBytes,
            int responseBytes, int responseTime, String ip, String extra, int immediateUpload) {
        Log.d(TAG, "pv app=" + appId + " unionid=" + getUnionid() + " time=" + timeStamp + " command="
                + getCommand(command) + " network=" + network + " tunnel=" + tunnel + " code=" + code
                + " request=" + requestBytes + " response=" + responseBytes + " duration=" + responseTime
                + " ip=" + ip + " extra=" + extra);
    }

    @Override
    public void pvCat(long timeStamp, String command, int network, int tunnel, int pageIndex, int pageCount,
            int value, int categoryId, int typeId, String mac, String openUdid, int pageNum, String extra,
            String placementId, String modelId, HashMap<String, String> handicapMap,
            HashMap<String, String> handicap2Map, String viewType, String hint) {
        Log.d(TAG, "pvCat app=" + appId + " unionid=" + getUnionid() + " time=" + timeStamp + " command="
                + command + " category=" + categoryId + " type=" + typeId + " value=" + value + " extra=" + extra);
    }
}
