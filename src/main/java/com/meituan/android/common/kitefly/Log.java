package com.meituan.android.common.kitefly;

import java.util.HashMap;
import java.util.Map;

/**
 * One monitoring log record (tag, value, details and optional fields), made with {@link Builder}
 * and handed to {@link com.meituan.android.common.babel.Babel}.
 */
public class Log {
    public String tag;
    public String details;
    public String raw;
    public double value;
    public Map<String, Object> option;
    public String reportChannel;
    public String token;
    public String env;
    public boolean lv4LocalStatus;
    public boolean generalChannelStatus;
    public long ts;
    public int status;

    /**
     * Writes the record as text for logcat.
     */
    @Override
    public String toString() {
        return "Log{tag=" + tag + ", value=" + value + ", details=" + details + ", option=" + option
                + ", channel=" + reportChannel + "}";
    }

    /**
     * Builds a {@link Log}; the time stamp is taken when the builder is made.
     */
    public static class Builder {
        private final Log log = new Log();

        /**
         * Starts a record with its details text.
         */
        public Builder(String details) {
            log.details = details;
            log.ts = System.currentTimeMillis();
        }

        /**
         * Sets the record's tag.
         */
        public Builder tag(String tag) {
            log.tag = tag;
            return this;
        }

        /**
         * Sets the record's time stamp (milliseconds); null keeps the builder's time.
         */
        public Builder ts(Long ts) {
            if (ts != null) {
                log.ts = ts;
            }
            return this;
        }

        /**
         * Replaces the details text.
         */
        public Builder details(String details) {
            log.details = details;
            return this;
        }

        /**
         * Sets the raw text of the record.
         */
        public Builder raw(String raw) {
            log.raw = raw;
            return this;
        }

        /**
         * Sets the record's numeric value.
         */
        public Builder value(double value) {
            log.value = value;
            return this;
        }

        /**
         * Sets the record's optional fields.
         */
        public Builder optional(Map<String, Object> option) {
            log.option = option == null ? null : new HashMap<>(option);
            return this;
        }

        /**
         * Sets the report channel.
         */
        public Builder reportChannel(String channel) {
            log.reportChannel = channel;
            return this;
        }

        /**
         * Sets the token of the reporting app.
         */
        public Builder token(String token) {
            log.token = token;
            return this;
        }

        /**
         * Sets the environment name.
         */
        public Builder env(String env) {
            log.env = env;
            return this;
        }

        /**
         * Sets the environment from its fields, kept as their JSON text.
         */
        public Builder env(Map<String, Object> env) {
            log.env = env == null ? null : new org.json.JSONObject(env).toString();
            return this;
        }

        /**
         * Sets whether the record is also kept locally.
         */
        public Builder lv4LocalStatus(boolean status) {
            log.lv4LocalStatus = status;
            return this;
        }

        /**
         * Sets whether the record goes through the general channel.
         */
        public Builder generalChannelStatus(boolean status) {
            log.generalChannelStatus = status;
            return this;
        }

        /**
         * Returns the record.
         */
        public Log build() {
            return log;
        }
    }
}
