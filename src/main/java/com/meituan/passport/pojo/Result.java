/*
 * Holds a login response: the user identity fields are public, while the status and success codes,
 * token and login-auth ticket are private and read through accessors.
 */
package com.meituan.passport.pojo;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Result {
    private int status;
    private int success;
    public long userid;
    public String userName;
    public String phoneNum;
    private String token;
    public String avatarUrl;
    public boolean isSystemUsername;
    private String loginAuthTicket;

    public String getLoginAuthTicket() {
        return loginAuthTicket;
    }

    public String getToken() {
        return token;
    }

    public boolean status() {
        return status == 1;
    }

    /**
     * Uses the opposite convention to status(): code 0 means success, so an unset int field reads
     * as success.
     */
    public boolean success() {
        return success == 0;
    }
}
