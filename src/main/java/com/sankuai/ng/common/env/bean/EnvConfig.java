/*
 * Holds one environment configuration as a Gson-mapped bean: a feature label, an author, an AppEnv
 * that defaults to DEV, and a list of Config entries looked up by their uniqueKey.
 */
package com.sankuai.ng.common.env.bean;

import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.common.env.AppEnv;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class EnvConfig implements Cloneable {
    @SerializedName("feature")
    public String feature;
    @SerializedName("author")
    public String author;
    @SerializedName("configList")
    public List<Config> configList;
    @SerializedName("appEnv")
    public AppEnv appEnv = AppEnv.DEV;

    public static class Config {
        public String uniqueKey;
        public String url;
        public String swimlane;

        @Override
        public String toString() {
            return "Config{" +
                    "uniqueKey='" + uniqueKey + '\'' +
                    ", url='" + url + '\'' +
                    ", swimlane='" + swimlane + '\'' +
                    '}';
        }
    }

    /**
     * Returns the first Config whose uniqueKey equals key, skipping null entries; with duplicate
     * keys the earlier entry wins, and an empty key, a null list or no match gives null.
     */
    public Config getConfigByKey(String key) {
        if (StringUtils.isEmpty(key) || configList == null) {
            return null;
        }
        for (Config bean : configList) {
            if(bean == null)
                continue;
            if (key.equals(bean.uniqueKey)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public EnvConfig clone() {
        EnvConfig config = new EnvConfig();
        config.feature = feature;
        config.author = author;
        config.configList = configList;
        config.appEnv = appEnv;
        return config;
    }

    @Override
    public String toString() {
        return "EnvConfig{" +
                "feature='" + feature + '\'' +
                ", author='" + author + '\'' +
                ", configList=" + configList +
                '}';
    }
}
