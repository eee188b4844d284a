package com.sankuai.ng.common.push.config;

/**
 * Identity of the host app, supplied through PushConfig.getAppInfo().
 */
public interface AppInfo2 {
    public long getAppId();
    public String getAppName();
    public long getUserId();
    public int getPlatform();
    /** The app's code, sent with pulls and acks as applicationName. */
    public int getAppCode();
}
