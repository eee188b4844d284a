package com.sankuai.meituan.mapfoundation.babel;

import java.util.Map;

/**
 * One log line of the map SDKs for the monitoring channel: its type, tag, details, extra fields,
 * whether it goes out at once, and the channel token.
 */
public class BabelLogMessage {
    final String type;
    final String tag;
    final String details;
    final boolean realTime;
    final Map<String, String> optional;
    final String token;

    private BabelLogMessage(Builder builder) {
        this.type = builder.type;
        this.tag = builder.tag;
        this.details = builder.details;
        this.realTime = builder.realTime;
        this.optional = builder.optional;
        this.token = builder.token;
    }

    /**
     * Builds a message field by field.
     */
    public static class Builder {
        private String type;
        private String tag;
        private String details;
        private boolean realTime;
        private Map<String, String> optional;
        private String token;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        /** True sends the line at once instead of with the next batch. */
        public Builder realTime(boolean realTime) {
            this.realTime = realTime;
            return this;
        }

        public Builder optional(Map<String, String> optional) {
            this.optional = optional;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public BabelLogMessage build() {
            return new BabelLogMessage(this);
        }
    }
}
