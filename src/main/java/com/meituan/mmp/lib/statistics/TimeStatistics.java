/*
 * Keeps a single, thread-safe map from event keys to millisecond timestamps for the whole process.
 * Callers either store a time they already have or stamp the current time for one app id, then
 * read the launch and T2 times back.
 */
package com.meituan.mmp.lib.statistics;

import android.text.TextUtils;

import com.meituan.mmp.lib.trace.TraceLogger;

import java.util.concurrent.ConcurrentHashMap;

public class TimeStatistics {

    private ConcurrentHashMap<String, Long> timeMap = new ConcurrentHashMap<>();
    private TimeStatistics() {

    }

    public static TimeStatistics getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void putTime(String key, long time) {
        timeMap.put(key, time);
    }

    // Records the current time only for the tracked app id.
    public void recordAppTime(String key, String appID){
        // TextUtils.equals treats two nulls as equal, so a null appID never matches this literal
        // and records nothing.
        if(TextUtils.equals(appID,"YOUR_APP_ID")){
            long time = System.currentTimeMillis();
            timeMap.put(key, time);
            TraceLogger.log("MMPStatics", "key: "+key+" time:"+time+"appId:"+appID);
        }

    }

    /**
     * Returns the live map itself, so callers' changes affect every later reading.
     */
    public ConcurrentHashMap<String, Long> getTimeMap() {
        return timeMap;
    }

    /**
     * Yields 0 when "Launch" was never recorded, so 0 means absent.
     */
    public long getLaunchTime() {
        Long launchTime = timeMap.get("Launch");
        return launchTime != null ? launchTime : 0;
    }

    public long getT2Time() {
        Long t2Time = timeMap.get("T2");
        return t2Time != null ? t2Time : 0;
    }

    /**
     * The holder builds INSTANCE on the first getInstance call, and class initialization makes
     * that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final TimeStatistics INSTANCE = new TimeStatistics();
    }

}
