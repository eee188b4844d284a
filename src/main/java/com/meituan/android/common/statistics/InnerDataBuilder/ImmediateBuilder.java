/*
 * Marks events for immediate upload by putting immediateReport = 1 on the raw object. When
 * reporting is enabled, removeImmediateReport takes that flag back out of a nested lx_inner_data
 * object.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 给Immediate报告的数据添加标记，从而使用立即上报方式上报
 */
public final class ImmediateBuilder extends DataBuilder {

    /**
     * The holder class creates the single instance the first time getInstance reads it.
     */
    private static final class SingletonHolder {
        static ImmediateBuilder instance = new ImmediateBuilder();
    }

    public static ImmediateBuilder getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected final boolean checkIfNeedReport() {
        return mNeedReport;
    }

    @Override
    protected final JSONObject onProcessData(final JSONObject dataCache, final JSONObject rawData, final JSONObject priorityInfo, final long processTime) {
        // Null input gives null rather than a flagged object.
        if (rawData == null) {
            return null;
        }
        try {
            JSONObject obj = rawData;
            // This changes the caller's object in place. If the put throws a JSONException,
            // rawData comes back without the flag.
            obj.put("immediateReport", 1);
        } catch (JSONException ignored) {
        }

        return rawData;
    }

    /**
     * 需要上报时，从内部数据中移除立即上报标记
     * @param data
     */
    public final void removeImmediateReport(JSONObject data)  {
        if (data == null) {
            return ;
        }
        // The flag is removed only while checkIfNeedReport is true, and the method looks inside
        // lx_inner_data, not at the top level.
        if (checkIfNeedReport()) {
            final JSONObject inner = data.optJSONObject("lx_inner_data");
            if (inner != null && inner.has("immediateReport")) {
                inner.remove("immediateReport");
            }
        }
    }
}
