/*
 * Receives one config key with its list of item entries; the SerializedName annotations bind each
 * field to the JSON name Gson reads and writes.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ConfigResponse {

    @SerializedName("configItemInfoList")
    private List<ConfigItem> configItemInfoList;
    @SerializedName("configKey")
    private String configKey;

    public List<ConfigItem> getConfigItemInfoList() {
        return configItemInfoList;
    }

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigItemInfoList(List<ConfigItem> configItemInfoList) {
        this.configItemInfoList = configItemInfoList;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    /**
     * Each item pairs an itemKey with a string value; only the value has a getter, so code outside
     * this class can read just the value.
     */
    public static class ConfigItem {
        @SerializedName("itemKey")
        private String itemKey;
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
