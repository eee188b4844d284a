/*
 * Carries the debug flag and the project and group ids that fetchConfig reads to pick an endpoint
 * and request the remote config. Instances come only from the nested builder. Its setters return
 * the builder for chaining, and build copies its fields into a new instance.
 */
package com.meituan.android.edfu.cvlog.monitor;

public class UploadConfig {

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getGroupId() {
        return groupId;
    }

    private int sessionLimit;

    private boolean debugEnabled;

    private String projectId;

    private String groupId;

    /**
     * Fields left unset keep Java defaults: false for the flag and null for the ids.
     */
    public static class UploadConfigBuilder{
        private int sessionLimit;

        private boolean debugEnabled;

        private String projectId;

        private String groupId;

        public UploadConfigBuilder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public UploadConfigBuilder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }
        public UploadConfigBuilder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public UploadConfig build() {
            return new UploadConfig(this);
        }
    }

    private UploadConfig(UploadConfigBuilder builder){
        sessionLimit = builder.sessionLimit;
        debugEnabled = builder.debugEnabled;
        projectId = builder.projectId;
        groupId = builder.groupId;
    }
}
