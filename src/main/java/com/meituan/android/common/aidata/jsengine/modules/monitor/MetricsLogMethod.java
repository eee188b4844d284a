/*
 * Turns the JSON-array argument of a metricsLog call into one RaptorEntity and sends it. Only the
 * first array element is read: numeric entries of its "metrics" object become values, and the
 * "tags" and "extra" objects become string tags and extras. If the argument fails to parse, or the
 * first element or its metrics are missing, the call returns without sending anything.
 */
package com.meituan.android.common.aidata.jsengine.modules.monitor;

import android.text.TextUtils;

import com.meituan.android.common.aidata.jsengine.modules.AbstractNativeMethod;
import com.meituan.android.common.aidata.jsengine.modules.IJSNativeModuleCallback;
import com.meituan.android.common.aidata.raptoruploader.RaptorEntity;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 指标监控上报, 对应metricsLog方法
 */
public class MetricsLogMethod extends AbstractNativeMethod {

    private static final String TAG = MetricsLogMethod.class.getSimpleName();

    @Override
    public String getMethodName() {
        return "metricsLog";
    }

    @Override
    public void invoke(String bizName, String args, String taskName, IJSNativeModuleCallback callback) {
        // 参数是Json数组
        // 解析JSON
        JSONArray jsonArr = null;
        try {
            // If parsing throws, the exception is swallowed and jsonArr stays null, so the check
            // below ends the call.
            jsonArr = new JSONArray(args);
        } catch (Exception ex) {
            // 解析失败, 不上报
        }
        if (jsonArr == null) { // 无值, 不上报
            return;
        }
        // Any elements after the first are ignored, and a first element that is not an object
        // yields null.
        final JSONObject jsonObj = jsonArr.optJSONObject(0);
        if (jsonObj == null) { // 无值, 不上报
            return;
        }

        final JSONObject entity = jsonObj.optJSONObject("metrics");
        final Iterator<String> entityKeys = entity != null ? entity.keys() : null;
        if (entityKeys == null) { // 无值, 不上报
            return;
        }
        RaptorEntity raptorEntity = null; // 懒加载, 避免无发送的情况初始化
        while (entityKeys.hasNext()) {
            final String key = entityKeys.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // optDouble gives NaN for values that are missing or not numeric, so for
            // {"a":"x","b":2} only b is added, as 2.0.
            final double value = entity.optDouble(key);
            if (Double.isNaN(value)) { // 不是数值, 跳过
                continue;
            }
            if (raptorEntity == null) {
                raptorEntity = new RaptorEntity();
            }
            // The cast to float can lose precision for values that need more digits than a float
            // holds.
            raptorEntity.addValue(key, (float) value);
        }
        // When no metric is valid, nothing is sent and tags and extras are never read.
        if (raptorEntity == null) { // 无值, 不上报
            return;
        }

        final JSONObject tags = jsonObj.optJSONObject("tags");
        final Iterator<String> tagsKeys = tags != null ? tags.keys() : null;
        if (tagsKeys != null) {
            while (tagsKeys.hasNext()) {
                final String key = tagsKeys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                final Object anyValue = tags.opt(key);
                // A JSON null becomes an empty string rather than the text "null". Other values
                // are turned into text, so 5 becomes "5" and true becomes "true".
                final String value = anyValue != JSONObject.NULL ? tags.optString(key) : "";
                raptorEntity.addTag(key, value);
            }
        }

        final JSONObject extras = jsonObj.optJSONObject("extra");
        final Iterator<String> extrasKeys = extras != null ? extras.keys() : null;
        if (extrasKeys != null) {
            while (extrasKeys.hasNext()) {
                final String key = extrasKeys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                final Object anyValue = extras.opt(key);
                final String value = anyValue != JSONObject.NULL ? extras.optString(key) : "";
                // Extras follow the same key and null rules as tags.
                raptorEntity.addExtra(key, value);
            }
        }

        // Reached only with at least one metric, and sends once per invocation.
        raptorEntity.send();
    }

}
