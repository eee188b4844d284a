/*
 * Keeps one shared blacklist of business names and resource names loaded from a JSON config, and
 * reports whether a business or resource is blocked. updateConfig fills both lists and isBlocked
 * reads them, so nothing is blocked until a config with the detail object has been loaded.
 */
package com.meituan.android.common.aidata.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PredictLogBlacklistConfig {
    private final List<String> mBizList = new ArrayList<>();
    private final List<String> mResourceList = new ArrayList<>();

    /**
     * Appends to the target without clearing it, so entries build up across calls and duplicates
     * are kept.
     */
    public void jsonArrayToList(JSONArray jsonArray, List<String> targetList) {
        if (jsonArray == null || targetList == null) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            targetList.add(jsonArray.optString(i));
        }
    }

    public void updateConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // When this object is absent the method returns early, so the lists loaded earlier stay in
        // effect.
        JSONObject detailsObject = jsonObject.optJSONObject("model_predict_log_detail_data_blacklist");
        if (detailsObject == null) {
            return;
        }

        // A missing array comes back as null, which the helper ignores, so that list is left empty
        // after the clear.
        JSONArray bizArray = detailsObject.optJSONArray("biz_list");
        // The lists are cleared first, so each update replaces
        // what earlier updates loaded.
        mBizList.clear();
        jsonArrayToList(bizArray, mBizList);

        JSONArray resourceArray = detailsObject.optJSONArray("resource_list");
        mResourceList.clear();
        jsonArrayToList(resourceArray, mResourceList);
    }

    private PredictLogBlacklistConfig() {
    }

    public static PredictLogBlacklistConfig getInstance() {
        return ResourceBlacklistConfigHolder.INSTANCE;
    }

    /**
     * Either match is enough to block. For example, resourceName "foo" is looked up as
     * "ddblue_foo".
     */
    public boolean isBlocked(String biz, String resourceName) {
        // Resource entries in the blacklist carry the "ddblue_" prefix
        return mBizList.contains(biz) || mResourceList.contains("ddblue_" + resourceName);
    }

    /**
     * The instance is created when this class is first loaded on the first getInstance call, and
     * the JVM runs that only once.
     */
    private static class ResourceBlacklistConfigHolder {
        public static PredictLogBlacklistConfig INSTANCE = new PredictLogBlacklistConfig();
    }
}
