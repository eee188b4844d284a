// Stand-in for the web container's (Titans) protocol (the container is not in this build):
// one statistics record: its name, the record object, its time and a detail text.
package com.sankuai.titans.protocol.bean.report;

public class StatisticsEntity {
    private final String name;
    private final Object body;
    private final long time;
    private final String detail;

    StatisticsEntity(Builder builder) {
        name = builder.name;
        body = builder.body;
        time = builder.time;
        detail = builder.detail;
    }

    public String getName() {
        return name;
    }

    public Object getBody() {
        return body;
    }

    public long getTime() {
        return time;
    }

    public String getDetail() {
        return detail;
    }

    public static class Builder {
        String name;
        Object body;
        long time;
        String detail;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder body(Object body) {
            this.body = body;
            return this;
        }

        public Builder time(long time) {
            this.time = time;
            return this;
        }

        public Builder detail(String detail) {
            this.detail = detail;
            return this;
        }

        public StatisticsEntity build() {
            return new StatisticsEntity(this);
        }
    }
}
