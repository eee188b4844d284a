package com.meituan.metrics.traffic.report;

import org.json.JSONObject;

import java.util.Map;

/**
 * One traffic report as written to the log: the environment, the tags and the details, as a JSON
 * object string.
 */
public class NetLogContent {
    private final Map<String, Object> env;
    private final Map<String, Object> tags;
    private final JSONObject details;

    private NetLogContent(Builder builder) {
        this.env = builder.env;
        this.tags = builder.tags;
        this.details = builder.details;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            if (env != null) {
                json.put("env", new JSONObject(env));
            }
            if (tags != null) {
                json.put("tags", new JSONObject(tags));
            }
            if (details != null) {
                json.put("details", details);
            }
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    public static class Builder {
        private Map<String, Object> env;
        private Map<String, Object> tags;
        private JSONObject details;

        public Builder env(Map<String, Object> env) {
            this.env = env;
            return this;
        }

        public Builder tags(Map<String, Object> tags) {
            this.tags = tags;
            return this;
        }

        public Builder details(JSONObject details) {
            this.details = details;
            return this;
        }

        public NetLogContent build() {
            return new NetLogContent(this);
        }
    }
}
