// Stand-in for the in-house store-monitor client's code log (com.sankuai.sjst.rms.storemonitor.client,
// not served here): one record, built with newBuilder().
package com.sankuai.sjst.rms.storemonitor.client.entity;

public final class CodeLog {

    public final String category;
    public final String module;
    public final CodeLogLevel level;
    public final long poiId;
    public final String message;
    public final long time;

    private CodeLog(Builder b) {
        category = b.category;
        module = b.module;
        level = b.level;
        poiId = b.poiId;
        message = b.message;
        time = b.time;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return category + "/" + module + " " + level + " poi=" + poiId + " t=" + time + " " + message;
    }

    /** Collects the fields of a CodeLog. */
    public static final class Builder {
        private String category;
        private String module;
        private CodeLogLevel level = CodeLogLevel.INFO;
        private long poiId;
        private String message;
        private long time;

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder level(CodeLogLevel level) {
            this.level = level;
            return this;
        }

        public Builder poiId(long poiId) {
            this.poiId = poiId;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder time(long time) {
            this.time = time;
            return this;
        }

        public CodeLog build() {
            return new CodeLog(this);
        }
    }
}
