/*
 * Holds one cached statistics record: the JSON object itself and the cid string taken from it when
 * stored.
 */
package com.meituan.android.common.statistics.cache;

import org.json.JSONObject;

public final class CacheEntry {
    private String cid;
    private JSONObject data;

    public final void setCid(String str) {
        this.cid = str;
    }

    public final JSONObject getData() {
        return this.data;
    }

    public final void setData(JSONObject jSONObject) {
        this.data = jSONObject;
    }
}
