package com.sankuai.ng.common.env.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The swimlane service's answer to /get_domain: one entry per lane, each with its hosts by
 * unique key.
 */
public class SwimlaneResult {
    @SerializedName("data")
    public List<SwimlaneData> data;

    /**
     * One lane: its feature, author, environment ("dev" or a test one), name and hosts.
     */
    public static class SwimlaneData {
        @SerializedName("feature")
        public String feature;
        @SerializedName("author")
        public String author;
        @SerializedName("env")
        public String env;
        @SerializedName("swimlane")
        public String swimlane;
        @SerializedName("hosts")
        public JsonObject hosts;
    }
}
