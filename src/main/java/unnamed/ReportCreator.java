/*
 * Turns an event name and a parameter map into a ReportBean whose value is a JSON string.
 * createReport picks the timestamp and a request id, and buildJson moves reserved keys out of the
 * parameters into top-level fields. Both methods remove reserved keys from the caller's map.
 * buildJson logs any exception and returns null, and createReport then returns null too.
 */
package unnamed;

import com.sankuai.xm.monitor.report.db.ReportBean;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上报的handler
 *
 */

public class ReportCreator {

    private static final String TAG = "EleReportHandler";
    private static final String SERVICE_ID = "serviceid";
    private static final String USER_ID = "uid";
    private static final String REQUEST_ID = "rqid";
    private static final String TIMP_STAMP = "ts";
    private static final String TIMP_STAMP_PRESET = "ts_preset";
    private static final String VALUE_KEY = "val";
    private static final String EXP_ID = "expid";
    private static final String TRACE_ID = "traceid";

    private static final String FORMAT_FLAG = "ele";

    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads once the null check passes.
     */
    private volatile SecureRandom random;

    private SecureRandom getSecureRandom() {
        if (random == null) {
            synchronized (this) {
                if (random == null) {
                    random = new SecureRandom(Long.toString(System.currentTimeMillis()).getBytes());
                }
            }
        }
        return random;
    }

    public ReportBean createReport(String eventName, Map<String, Object> params) {
        long time = System.currentTimeMillis();
        // ts_preset is removed from params, so it never reaches the JSON; only a value that parses
        // to a positive long replaces the current time.
        if (null != params && params.containsKey(TIMP_STAMP_PRESET)) {
            Object presetObj = params.remove(TIMP_STAMP_PRESET);
            Long preset = StringUtils10.parseLong("" + presetObj);
            if (null != preset && preset > 0) time = preset;
        }
        // For time 5000 and a draw of 42 the id is "5000_42"; the suffix ranges from 0 to 99999.
        String requestId = time + "_" + getSecureRandom().nextInt(100000);
        JSONObject json = buildJson(requestId, eventName, params, time);
        if (json != null) {
            ReportBean report = new ReportBean();
            report.name = eventName;
            report.value = json.toString();
            report.time = time;
            report.type = FORMAT_FLAG;
            report.value1 = requestId;
            return report;
        }
        return null;
    }

    public JSONObject buildJson(String requestId, String eventName, Map<String, Object> params, long time) {
        try {
            ReportInfo3 info = SessionManager3.getInstance().getEnvInfo();
            // Without environment info no report is built, and createReport returns null.
            if (null == info) {
                AppLogger4.logError(TAG, "EleReportHandler::getJson:: env info is null");
                return null;
            }
            String expId = "";
            // expid and serviceid are removed before params are copied, so they appear only as
            // top-level fields. A non-String expid throws ClassCastException, which the outer
            // catch turns into null.
            if (params != null && params.containsKey(EXP_ID)) {
                Object tempExpId = params.remove(EXP_ID);
                expId = (String)tempExpId;
            }
            // Stays -1 when serviceid is missing, of another type, or a String that
            // Integer.parseInt rejects; "12" gives 12.
            int serviceId = -1;
            if (params != null && params.containsKey(SERVICE_ID)) {
                Object tempId = params.remove(SERVICE_ID);
                if (tempId instanceof Integer) {
                    serviceId = (int)tempId;
                } else if (tempId instanceof String) {
                    try {
                        serviceId = Integer.parseInt((String)tempId);
                    } catch (Exception e) {
                        AppLogger4.logDebug(TAG, "EleReportHandler::getJson:: serviceId:-1 obj=" + tempId + " " + e.getMessage());
                    }
                } else {
                    AppLogger4.logError(TAG, "EleReportHandler::getJson:: no cast " + tempId);
                }
            } else {
                AppLogger4.logError(TAG, "EleReportHandler::getJson:: no contains serviceid key=" + eventName);
            }
            // Defaults to info.getTimestamp(), and a uid entry, which must be a Long, overrides
            // it. Either way the value is written into val.
            long userId = info.getTimestamp();
            long traceId = 0l;
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            if (params != null && !params.isEmpty()) {
                paramsMap.putAll(params);
                Object obj = params.get(USER_ID);
                if (null != obj) userId = (Long) obj;
                // Only for the event named trace does the id entry supply the trace id; a traceid
                // entry is consulted only if that found none.
                if (eventName.equals("trace")) {
                    Object id = params.get("id");
                    if (null != id) traceId = (Long) id;
                }
            }
            paramsMap.put(USER_ID, userId);
            JSONObject jsonObject = new JSONObject();
            if (!paramsMap.isEmpty()) {
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                    if (TRACE_ID.equals(entry.getKey()) && traceId == 0 && entry.getValue() != null) {
                        traceId = (Long)entry.getValue();
                    }
                }
                // A positive trace id moves out of val to the top level. A negative one stays in
                // val and is also written at the top level, and zero is left out.
                if (traceId > 0) jsonObject.remove(TRACE_ID);
            }
            JSONObject resultObj = new JSONObject();
            resultObj.put("nm", eventName);
            resultObj.put(TIMP_STAMP, time);
            resultObj.put(VALUE_KEY, jsonObject);
            resultObj.put(EXP_ID, expId);
            resultObj.put(REQUEST_ID, requestId);
            resultObj.put(SERVICE_ID, serviceId);
            if(traceId != 0) resultObj.put(TRACE_ID, traceId);
            return resultObj;
        } catch (Exception e) {
            AppLogger4.logThrowable(TAG, e);
        }
        return null;
    }
}
