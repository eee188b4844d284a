/*
 * Receives log callbacks from the map render engine, with severity and event given as enum
 * ordinals. onRecord formats each entry and, for errors and warnings, persists it and reports its
 * code as a failure metric.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.LogRecord;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;

import java.util.HashMap;
import java.util.Map;

public class RenderLogRecord extends LogRecord {
    @Override
    protected void onAlarmRecord(int severity, int event, long code, String codeStr, String msg) {
        // Info entries are skipped. Other entries gather the product key, render version, severity
        // and event names, code, code string and message into a map.
        if (severity != LogRecord.EventSeverity.Info.ordinal()) {
            HashMap hashMap = new HashMap();
            hashMap.put("mapsdk_product_key", MapInitializer.getMapKey());
            hashMap.put("render_version", InnerInitializer.getVersion());
            hashMap.put("mtdmap_version", "1.12.32");
            hashMap.put("serverity", LogRecord.EventSeverity.values()[severity].name());
            hashMap.put("event", LogRecord.Event.values()[event].name());
            hashMap.put("code", Long.toString(code));
            hashMap.put("codeStr", codeStr);
            hashMap.put("msg", msg);
        }
    }

    @Override
    protected void onRecord(int severity, int event, long code, String msg) {
        // The ordinals index the enum values arrays, so a value outside them throws
        // ArrayIndexOutOfBoundsException.
        EventSeverity fromInt = EventSeverity.values()[severity];
        StringBuffer stringBuffer = new StringBuffer();
        // Builds, for example, [Error][E](12):msg for severity Error, event E and code 12.
        stringBuffer.append("[");
        stringBuffer.append(fromInt);
        stringBuffer.append("]");
        stringBuffer.append("[");
        stringBuffer.append(LogRecord.Event.values()[event]);
        stringBuffer.append("]");
        stringBuffer.append("(");
        stringBuffer.append(code);
        stringBuffer.append("):");
        stringBuffer.append(msg);
        // Only Error and Warning entries are persisted and reported; the code goes in both as the
        // status tag and as a float metric.
        if (severity == LogRecord.EventSeverity.Error.ordinal() || severity == LogRecord.EventSeverity.Warning.ordinal()) {
            MtMapLogger.logAndPersist(stringBuffer.toString());
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("status", String.valueOf(code));
            Map<String, Float> hashMap2 = new HashMap<>();
            hashMap2.put("MTMapRenderFailureStatus", (float) code);
            MapReport.mapCatReport(hashMap, hashMap2);
        }
    }
}
