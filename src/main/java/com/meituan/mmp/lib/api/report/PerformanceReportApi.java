/*
 * Answers the getPerformanceData call with a JSON object holding marks, timed events and a launch
 * time, built from the app's ApiState entries merged with the shared PerformanceTimeline entries.
 * For one fixed app id it also copies each recorded time from ApiState and then from
 * TimingRecorder as a top-level key, clearing each map after copying it so a later call does not
 * report those times again. Any JSONException is logged and passed to the callback as a failure
 * with code -1.
 */
package com.meituan.mmp.lib.api.report;

import android.text.TextUtils;

import com.meituan.mmp.lib.api.AbsApi;
import com.meituan.mmp.lib.api.ServiceApi;
import com.meituan.mmp.main.IApiCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiFallbackException;
import unnamed.ApiState;
import unnamed.Logger15;
import unnamed.PerformanceTimeline;
import unnamed.TimedEntry2;
import unnamed.TimingRecorder;

/**
 * 描述：接口 获取性能数据
 *
 */

public class PerformanceReportApi extends ServiceApi {

    @Override
    public void invoke(String event, JSONObject param, IApiCallback callback) throws ApiFallbackException {
        JSONObject obj = new JSONObject();
        try {
            long launchTime = getAppConfig().apiState.getLaunchTime();
            // The merged list feeds two outputs: each Stamp becomes a name-to-timestamp pair in
            // marks, and each Span becomes an object with start, end and duration; a repeated
            // Stamp name keeps only the last value, since put replaces it.
            List<TimedEntry2> mts = TimedEntry2.mergeSorted(
                    getAppConfig().apiState.getTimedEntries(), PerformanceTimeline.getInstance().entries);
            JSONObject marks = new JSONObject();
            JSONArray events = new JSONArray();
            for (TimedEntry2 mt : mts) {
                if (mt instanceof TimedEntry2.Stamp) {
                    marks.put(mt.name, mt.timestamp);
                } else if (mt instanceof TimedEntry2.Span) {
                    JSONObject event1 = new JSONObject();
                    event1.put("name", mt.name);
                    event1.put("start", mt.getStartTime());
                    event1.put("end", mt.timestamp);
                    event1.put("duration", ((TimedEntry2.Span) mt).duration);
                    events.put(event1);
                }
            }
            obj.put("marks", marks);
            obj.put("events", events);
            obj.put("launchTime", launchTime);

            ApiState state = getAppConfig().apiState;

            // Tags recorded before the launch time are reported with a "_Hot" suffix
            Set<String> hotTags = new HashSet<>();
            hotTags.add("JSThread_Create");
            hotTags.add("Pre_V8_Create_JS");
            hotTags.add("After_V8_Create_JS");
            hotTags.add("Pre_Meta_Read");
            hotTags.add("After_Meta_Read");
            hotTags.add("Pre_Package_Load");
            hotTags.add("After_Package_Load");
            hotTags.add("Pre_ServiceJS_Load");
            hotTags.add("After_SreviceJS_Load");
            hotTags.add("Pre_YXServJS_Load");
            hotTags.add("After_YXServJS_Load");
            // This launch time comes from TimingRecorder, not from the ApiState value reported
            // above. With a launch time of 1000 and a Pre_Meta_Read value of 900, 1000 - 900 > 0,
            // so the key is written as Pre_Meta_Read_Hot.
            long startTime = TimingRecorder.getInstance().getLaunchTime();
            if ((state != null) && (TextUtils.equals(getAppId(), "gh_84b9766b95bc"))) {

                for (Map.Entry<String, Long> entry : state.getTimes().entrySet()) {
                    if (hotTags.contains(entry.getKey()) && startTime - entry.getValue() > 0) {
                        obj.put(entry.getKey() + "_Hot", entry.getValue());
                    } else {
                        obj.put(entry.getKey(), entry.getValue());
                    }
                }
                // Cleared after copying so these times are not reported by a later call.
                state.getTimes().clear();
            }

            if (TextUtils.equals(getAppId(), "gh_84b9766b95bc")) {

                // Keys from this loop are put after the ApiState ones, so an equal key here
                // overwrites the earlier value.
                for (Map.Entry<String, Long> entry : TimingRecorder.getInstance().getTimes().entrySet()) {
                    if (hotTags.contains(entry.getKey()) && startTime-entry.getValue() > 0) {
                        obj.put(entry.getKey() + "_Hot", entry.getValue());
                    } else {
                        obj.put(entry.getKey(), entry.getValue());
                    }
                }
                TimingRecorder.getInstance().getTimes().clear();
            }

            callback.onSuccess(obj);
        } catch (JSONException e) {
            Logger15.i(e);
            callback.onFail(AbsApi.codeJson(-1, e.toString()));
        }
    }

    @Override
    public String[] getApiNames() {
        return new String[]{"getPerformanceData"};
    }
}
