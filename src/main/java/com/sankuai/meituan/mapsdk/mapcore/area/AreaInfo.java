package com.sankuai.meituan.mapsdk.mapcore.area;

import com.google.gson.annotations.SerializedName;

/**
 * Gson leaves fields null when a key is absent.
 */
class AreaInfo {

    // JSON keys as delivered by the outline config response
    @SerializedName("b")
    private String code;
    @SerializedName("a")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
