package com.sankuai.ngboss.knb.bean;

import android.support.annotation.Keep;

/**
 * The page's SSO log-in event ("data" of "SSOTokenLoginSuccess"): the token to log in with.
 */
@Keep
public class SSOLoginData {
    private String token;

    /** Returns the log-in token the page handed over. */
    public String getToken() {
        return token;
    }
}
