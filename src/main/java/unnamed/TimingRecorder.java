/*
 * Process-wide store of named millisecond timestamps, reached through getInstance. recordTime
 * stamps the current time under a key, but only for one matching app id. setTime writes any value
 * directly, and the two getters read the Launch and T2 entries.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.mmp.lib.trace.TraceLogger;

import java.util.concurrent.ConcurrentHashMap;

public class TimingRecorder {
    private ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();

    // Only records timings reported for the configured mini program.
    public void recordTime(String key, String appId) {
        // Any other appId, including null, is ignored and nothing is written.
        if (TextUtils.equals(appId, "YOUR_APP_ID")) {
            long time = System.currentTimeMillis();
            timestamps.put(key, time);
            TraceLogger.log("MMPStatics", "key: " + key + " time:" + time + "appId:" + appId);
        }
    }

    public long getLaunchTime() {
        Long time = timestamps.get("Launch");
        // A missing key reads as 0 rather than null.
        return (time != null) ? time : 0;
    }

    public long getT2Time() {
        Long time = timestamps.get("T2");
        return (time != null) ? time : 0;
    }

    private TimingRecorder() {
    }

    private static class SingletonHolder {
        /**
         * JVM class initialization creates this instance once, on the first getInstance call.
         */
        private static final TimingRecorder instance = new TimingRecorder();
    }

    public static TimingRecorder getInstance() {
        return SingletonHolder.instance;
    }

    public void setTime(String key, long time) {
        timestamps.put(key, time);
    }

    public ConcurrentHashMap<String, Long> getTimes() {
        // Returns the live map, so changes made by callers show up in later reads.
        return timestamps;
    }
}
