package com.meituan.ssologin.entity;

/**
 * The single sign-on state of this app: the ticket-granting cookie (TGC) that the SSO log-in
 * answered, kept in memory for the later SSO calls of this run.
 */
public class LoginInfo {
    private static final LoginInfo INSTANCE = new LoginInfo();

    private volatile String tgc;

    private LoginInfo() {
    }

    /**
     * Returns the one instance.
     */
    public static LoginInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the TGC of the signed-in user, or null.
     */
    public String getTgc() {
        return tgc;
    }

    /**
     * Keeps the TGC of the signed-in user (null clears it).
     */
    public void setTgc(String tgc) {
        this.tgc = tgc;
    }
}
