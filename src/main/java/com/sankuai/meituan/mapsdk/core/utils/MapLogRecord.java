/*
 * Receives log and alarm callbacks from the render engine and turns the integer severity and event
 * codes into enum constants by ordinal. In onRecord, errors and warnings are written to the
 * persistent log and reported with their state as a failure status. In onAlarmRecord, info-level
 * alarms are dropped and all others are gathered into a tag map.
 */
package com.sankuai.meituan.mapsdk.core.utils;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.LogRecord;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class MapLogRecord extends LogRecord {

    @Override
    protected void onRecord(int i, int i1, long state, String msg) {
        // Indices outside the enum ranges throw ArrayIndexOutOfBoundsException.
        EventSeverity es = EventSeverity.values()[i];
        Event e = Event.values()[i1];

        // Example: severity Error, state 7 and message m give "[Error][<event name>](7):m".
        StringBuffer sb = new StringBuffer();
        sb.append("[").append(es).append("]");
        sb.append("[").append(e).append("]");
        sb.append("(").append(state).append("):");
        sb.append(msg);

        if (i == EventSeverity.Error.ordinal() || i == EventSeverity.Warning.ordinal()) {
            LogUtil2.persistLog(sb.toString());

            Map<String, String> tags = new HashMap<>();
            tags.put("status", String.valueOf(state));
            Map<String, Float> values = new HashMap<>();
            // The state is sent both as a string tag and as a float metric, so very large longs
            // lose precision in the metric.
            values.put("MTMapRenderFailureStatus", (float)state);
            MapReport.mapCatReport(tags, values);
        }
    }

    @Override
    protected void onAlarmRecord(int severity, int event, long code, String codeStr, String msg) {
        if (severity == EventSeverity.Info.ordinal()) {
            return;
        }

        Map<String, String> tags = new HashMap<>();
        tags.put("mapsdk_product_key", MapInitializer.getMapKey());
        tags.put("render_version", InnerInitializer.getVersion());
        String maps_sdk_version = "1.12.32";
        tags.put("mtdmap_version", maps_sdk_version);
        tags.put("serverity", EventSeverity.values()[severity].name());
        tags.put("event", Event.values()[event].name());
        tags.put("code", Long.toString(code));
        tags.put("codeStr", codeStr);
        tags.put("msg", msg);
    }
}
