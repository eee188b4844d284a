package com.meituan.android.common.statistics.InnerDataBuilder;

import org.json.JSONObject;

/**
 * One step of the statistics data pipeline: it adds its own fields to an event's data, and says
 * whether its marks must stay in the reported data.
 */
public abstract class DataBuilder {
    /** Whether the data this step marks still needs its marks when reported. */
    protected volatile boolean mNeedReport;

    protected abstract boolean checkIfNeedReport();

    /**
     * Adds this step's fields to the event data; returns the data to pass on, or null to drop it.
     */
    protected abstract JSONObject onProcessData(JSONObject dataCache, JSONObject rawData, JSONObject priorityInfo, long processTime);
}
