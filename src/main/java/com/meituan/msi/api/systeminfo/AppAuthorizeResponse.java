package com.meituan.msi.api.systeminfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getAppAuthorizeSetting: which permissions the app holds, and in _mt the ones beyond
 * the common set (null when no activity is attached).
 */
@MsiSupport
public class AppAuthorizeResponse {
    public boolean notificationAuthorized;
    public boolean locationAuthorized;
    public boolean cameraAuthorized;
    public boolean microphoneAuthorized;
    public boolean phoneCalendarAuthorized;
    public MTPermission _mt;

    /**
     * Permissions beyond the common set: drawing over other apps.
     */
    @MsiSupport
    public static class MTPermission {
        public boolean alertWindowAuthorized;
    }
}
