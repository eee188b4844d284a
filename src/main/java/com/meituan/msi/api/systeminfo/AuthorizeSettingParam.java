package com.meituan.msi.api.systeminfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of openAppAuthorizeSetting: in _mt, which settings page to open ("notification" for
 * the notification settings, anything else for the app's details).
 */
@MsiSupport
public class AuthorizeSettingParam {
    public MtParam _mt;

    /**
     * The page type.
     */
    @MsiSupport
    public static class MtParam {
        public String type;
    }
}
