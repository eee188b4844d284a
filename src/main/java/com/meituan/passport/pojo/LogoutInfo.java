package com.meituan.passport.pojo;

import com.google.gson.Gson;

/**
 * Who asks for a logout and why: the calling component, the scene, and the component's own
 * details ({@link MSIData} or {@link MMPData}).
 */
public class LogoutInfo {
    private final String componentName;
    private final Object extraInfo;
    private final String logoutScene;

    public LogoutInfo(String componentName, Object extraInfo, String logoutScene) {
        this.componentName = componentName;
        this.extraInfo = extraInfo;
        this.logoutScene = logoutScene;
    }

    public String getComponentName() {
        return componentName;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public String getLogoutScene() {
        return logoutScene;
    }

    /**
     * The component's details as JSON, the form they are sent in; "" when there are none.
     */
    public String getLogoutExtraInfo() {
        return extraInfo == null ? "" : new Gson().toJson(extraInfo);
    }

    @Override
    public String toString() {
        return "LogoutInfo{componentName='" + componentName + "', logoutScene='" + logoutScene
                + "', extraInfo=" + getLogoutExtraInfo() + "}";
    }

    /** A logout asked for by a mini-program container through the MSI bridge. */
    public static class MSIData {
        public final String container;
        public final String logoutSource;
        public final String logoutReason;

        public MSIData(String container, String logoutSource, String logoutReason) {
            this.container = container;
            this.logoutSource = logoutSource;
            this.logoutReason = logoutReason;
        }
    }

    /** A logout asked for by a mini program, without its container. */
    public static class MMPData {
        public final String logoutSource;
        public final String logoutReason;

        public MMPData(String logoutSource, String logoutReason) {
            this.logoutSource = logoutSource;
            this.logoutReason = logoutReason;
        }
    }
}
