package com.meituan.ssologin;

import android.text.TextUtils;

/**
 * The SSO session of the last authenticated log-in: its client id, ticket-granting cookie (tgc)
 * and auth style. The presenters fill it and copy it into later requests.
 */
public class SsoSession {
    public static String clientId;
    public static String tgc;
    public static String authStyle;

    /**
     * A session counts as logged in once it holds a tgc.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(tgc);
    }
}
