/*
 * Adds query parameters to an Intent's data URI and can strip them again later. The Builder
 * collects key/value pairs. build appends them to the Intent it was given, changing that Intent in
 * place. clear rebuilds the query without those keys, and toString reports the current URI.
 */
package com.meituan.android.common.statistics.channel;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MPTParamOpt {

    private Intent mNewIntent;
    private Map<String, String> mMap;

    private MPTParamOpt(Builder builder) {
        mNewIntent = builder.intent;
        mMap = builder.map;
        // Nothing is appended unless the Intent has a data URI; the Builder's map itself is never
        // null.
        if (mNewIntent != null && mNewIntent.getData() != null && mMap != null) {
            Uri.Builder oldUri = mNewIntent.getData().buildUpon();
            // HashMap order is unspecified, so the appended parameters may come in any order.
            for (Map.Entry<String, String> entry : mMap.entrySet()) {
                oldUri.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            mNewIntent.setData(oldUri.build());
        }
    }

    public static class Builder {

        private Intent intent;
        private Map<String, String> map;

        public Builder(Intent intent) {
            this.intent = intent;
            map = new HashMap<>();
        }

        /**
         * Null or empty keys are dropped, and a repeated key keeps only its last value.
         */
        public Builder append(String key, String value) {
            if (!TextUtils.isEmpty(key)) {
                map.put(key, value);
            }
            return this;
        }

        public MPTParamOpt build() {
            return new MPTParamOpt(this);
        }
    }

    /**
     * 清理参数，恢复Intent
     */
    public void clear() {
        // Every key in the map is removed, including one the URI already carried before build.
        if (mNewIntent == null || mMap == null) {
            return;
        }
        Uri uri = mNewIntent.getData();
        if (uri == null) {
            return;
        }
        Set<String> set = uri.getQueryParameterNames();
        Uri.Builder oldUri = uri.buildUpon();
        oldUri.clearQuery();
        if (set != null) {
            for (String key : set) {
                if (!mMap.containsKey(key)) {
                    // Keys that stay are re-added with only their first value, since
                    // getQueryParameter returns the first match.
                    oldUri.appendQueryParameter(key, uri.getQueryParameter(key));
                }
            }
        }
        mNewIntent.setData(oldUri.build());
    }

    /**
     * 获取字符串
     */
    @Override
    public String toString() {
        // Returns an empty string when there is no Intent or no data.
        if (mNewIntent == null || mNewIntent.getData() == null) {
            return "";
        }
        return mNewIntent.getData().toString();
    }
}
