package com.meituan.snare;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import unnamed.CrashReporter;
import unnamed.DeviceInfoCollector;

/**
 * The process start time and the extra information of a crash (the collector's extras and the
 * crash info sources registered through CrashReporter.registerCallback), and the hand-off of a
 * written crash to the uploader.
 */
class CrashInfoManager {
    private static final CrashInfoManager INSTANCE = new CrashInfoManager();

    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    String startTime = "";

    private CrashInfoManager() {
    }

    static CrashInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Marks the start time that crash files carry.
     */
    void init() {
        startTime = dateFormat.format(new Date());
    }

    /**
     * One JSON object: the collector's extras, then the registered crash info sources' values;
     * "{}" when CrashReporter has no collector.
     */
    String getExtraInfo(String crashInfo, boolean isCrash) {
        DeviceInfoCollector reporter = CrashReporter.getReporter();
        if (reporter == null) {
            return "{}";
        }
        JSONObject extra = reporter.buildExtrasJson();
        JSONObject info = reporter.getCrashInfoJson(startTime, isCrash);
        Iterator<String> keys = info.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                extra.put(key, info.opt(key));
            } catch (Exception ignored) {
            }
        }
        return extra.toString();
    }

    /**
     * Hands the crash to the uploader.
     */
    void reportCrash(String crashInfo, boolean fileWritten, boolean isCrash) {
        CrashUploader.getInstance().report("java", crashInfo, fileWritten, isCrash);
    }
}
