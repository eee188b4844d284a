/*
 * Tracks per-request timing for API calls, keyed by trace id. onRequest creates or reuses a
 * TraceInfo and stamps the current time under a caller-given tag; reportEvent links a native trace
 * id to it and stamps the native end time. createEvent hands a TraceInfo out by removing it from
 * the map. Whatever is still in traceInfos when onDestroy runs is normalised by handleResponse and
 * reported in one batch through Babel.logRT. Both maps are concurrent, and the first insertion for
 * a trace id is also guarded by synchronizing on traceInfos.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.msi.api.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 记录并上报Msi框架Api调用链路的时间点数据。
 * <p>
 * 主要功能：
 * <ul>
 *     <li>记录Api请求各阶段的时间点</li>
 *     <li>管理Api调用的链路追踪数据</li>
 *     <li>在销毁时上报尚未取走的链路数据</li>
 * </ul>
 *
 * @see MsiTraceListener
 */
public class MsiTraceReporter implements MsiTraceListener, LifecycleListener {

    /**
     * 存储所有进行中的Api调用的链路追踪信息。
     * Key为traceId，Value为对应的TraceInfo对象。
     */
    public Map<String, TraceInfo> traceInfos = new ConcurrentHashMap<>();

    /**
     * 存储native回调与链路的对应关系。
     * Key为msiTraceId，Value为对应的traceId。
     */
    public Map<String, String> nativeTraceIds = new ConcurrentHashMap<>();


    /**
     * 构建TraceInfo的标签数据。
     * <p>
     * 主要功能：
     * <ul>
     *     <li>转换TraceInfo为Map格式</li>
     *     <li>添加固定的report_source字段</li>
     * </ul>
     *
     * @param traceInfo Api调用的追踪信息
     * @return 包含所有标签数据的Map对象
     */
    private Map<String, Object> buildTraceTags(TraceInfo traceInfo) {
        // Tag names differ from the field names: name becomes apiName, type (the request source)
        // becomes env, value (the request scope) becomes scope, scene (the request's trace id)
        // becomes traceId, source (the referrer) becomes bundle_name, and duration becomes $sr.
        Map<String, Object> optionalTags = new HashMap<>();
        optionalTags.put("apiName", traceInfo.name);
        optionalTags.put("env", traceInfo.type);
        optionalTags.put("$sr", traceInfo.duration);
        optionalTags.put("scope", traceInfo.value);
        optionalTags.put("traceId", traceInfo.scene);
        optionalTags.put("bundle_name", traceInfo.source);
        optionalTags.put("report_source", "native");
        return optionalTags;
    }

    @Override
    public void reportEvent(String msiTraceId, String traceId) {
        if(TextUtils.isEmpty(msiTraceId) || TextUtils.isEmpty(traceId)) {
            return;
        }
        try {
            TraceInfo traceInfo = traceInfos.get(traceId);
            if(traceInfo!= null) {
                // Only traces already opened by onRequest are linked and stamped; for an unknown
                // traceId, neither the native id nor the time is recorded.
                nativeTraceIds.put(msiTraceId,traceId);
                traceInfo.extras.put("msi_invoke_msi_native_end",System.currentTimeMillis());
            }

        } catch (Exception e) {
            DebugLog2.log("traceMsiNativeCallback error for traceId: " + traceId + ", error: " + e.getMessage());
        }
    }

    @Override
    public void onRequest(ApiRequest request, String tag) {
        String traceId = request.getTraceId();
        if (TextUtils.isEmpty(traceId)) {
            return;
        }
        
        try {
            TraceInfo traceInfo = traceInfos.get(traceId);
            if (traceInfo == null) {
                traceInfo = new TraceInfo();
                traceInfo.name = request.getName();
                traceInfo.value = request.getScope();
                traceInfo.type = request.getSource();
                traceInfo.scene = request.getTraceId();
                traceInfo.source = request.getReferrer();
                JsonObject traceObj = request.getTraceObj();
                // Without a trace object, neither the front-end start times nor the native start
                // time are seeded, but the tag timestamp below is still written.
                if (traceObj != null) {
                    JsonElement time1Element = traceObj.get("$sr");
                    if (time1Element != null) {
                        traceInfo.duration = time1Element.getAsFloat();
                    }
                    if (traceObj.has("msi_invoke_msi_fe_start")){
                        traceInfo.extras.put("msi_invoke_msi_fe_start",traceObj.get("msi_invoke_msi_fe_start").getAsLong());
                    }
                    if (traceObj.has("msi_invoke_container_fe_start")) {
                        traceInfo.extras.put("msi_invoke_container_fe_start",traceObj.get("msi_invoke_container_fe_start").getAsLong());
                    }
                    traceInfo.extras.put("msi_invoke_container_native_start",request.getNativeStartTime());
                }
                // Re-checks inside the lock so that two threads opening the same traceId share one
                // TraceInfo; the losing thread's freshly built object is discarded along with its
                // seeded times.
                synchronized (traceInfos) {
                    TraceInfo existing = traceInfos.get(traceId);
                    if (existing == null) {
                        traceInfos.put(traceId, traceInfo);
                    } else {
                        traceInfo = existing;
                    }
                }
            }
            JSONObject traceData = traceInfo.extras;
            if (traceData != null) {
                // A repeated tag overwrites the earlier time stored for that tag.
                traceData.put(tag, System.currentTimeMillis());
            }
        } catch (Exception e) {
            DebugLog2.log("traceMsiRequestInvoke error for traceId: " + traceId + ", error: " + e.getMessage());
        }
    }

    /**
     * 整理Api调用链路各阶段的时间点。
     * <p>
     * 按EVENT_NAMES的顺序，从第一个大于0的时间点开始写入结果，
     * 之后缺失或不大于0的时间点记为0。
     *
     * @param traceData 包含时间戳的追踪数据
     * @return 整理后的JSONObject
     */
    @Override
    public JSONObject handleResponse(JSONObject traceData) {
        // If EVENT_NAMES were [a, b, c, d] and traceData held b=100, c=-5 and d=300, the result
        // would be {b:100, c:0, d:300}, with a left out because nothing before it was positive. A
        // JSONException from put stops the loop and returns what was written so far.
        JSONObject result = new JSONObject();
        try {
            // 用于追踪是否需要开始上报
            boolean shouldStartTag = false;

            for (String key : EVENT_NAMES) {
                // 获取当前阶段的时间戳，缺失时为-1
                long msiTime = traceData.optLong(key, -1);

                // 如果找到了第一个大于0的时间戳，开始上报
                if (!shouldStartTag && msiTime > 0) {
                    shouldStartTag = true;
                }

                // 只有在开始上报后才记录数据
                if (shouldStartTag) {
                    // 时间戳不大于0时记为0
                    result.put(key, msiTime > 0 ? msiTime : 0L);
                }
            }
        } catch (Exception e) {
            // 处理异常情况
            DebugLog2.log("calculateReportData error: " + e.getMessage());
        }
        return result;
    }


    @Override
    public TraceInfo createEvent(String traceId) {
        if(TextUtils.isEmpty(traceId)) {
            return null;
        }
        // Removing hands the TraceInfo to the caller, so a trace taken here is not reported by
        // onDestroy; an unknown id returns null.
        return traceInfos.remove(traceId);
    }

    /**
     * 销毁时处理所有尚未取走的Api调用链路。
     * <p>
     * 主要功能：
     * <ul>
     *     <li>处理所有未完成的Api调用</li>
     *     <li>整理各阶段的时间点数据</li>
     *     <li>上报数据到监控系统</li>
     * </ul>
     */
    @Override
    public void onDestroy() {
        if (traceInfos.isEmpty()) {
            return;
        }

        List<Log> reportList = new ArrayList<>();
        Set<String> keys = traceInfos.keySet();
        // Iterating a ConcurrentHashMap key set while removing is allowed; the null check covers
        // entries taken by createEvent in the meantime.
        for (String key : keys) {
            TraceInfo traceInfo = traceInfos.remove(key);
            if (traceInfo == null) {
                continue;
            }
            
            try {
                JSONObject data = handleResponse(traceInfo.extras);
                // A trace with no positive timestamp produces an empty object and is dropped
                // without a log.
                if (data.length() > 0) {
                    Log log = new Log.Builder(null)
                            .tag("msi.api.execute")
                            .optional(buildTraceTags(traceInfo))
                            .reportChannel("prism-report-knb")
                            .details(data.toString())
                            .build();
                    reportList.add(log);
                }
            } catch (Exception e) {
                DebugLog2.log("onDestroy process traceData error for traceId: " + traceInfo.scene + ", error: " + e.getMessage());
            }
        }
        
        if (!reportList.isEmpty()) {
            try {
                // All logs go out in a single call; their entries were already removed from
                // traceInfos above.
                Babel.logRT(reportList);
            } catch (Exception e) {
                DebugLog2.log("onDestroy report error: " + e.getMessage());
            }
        }
        // Native-id links are dropped along with the traces they pointed to.
        nativeTraceIds.clear();
    }

    /**
     * Stop, pause and resume leave pending traces in place; only onDestroy reports them.
     */
    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
