package com.meituan.passport.pojo;

import java.io.Serializable;

/**
 * The signed-in user as the passport log-in answers and stores it.
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    /** User id. */
    public long id;
    /** Session token. */
    public String token;
    /** Display name. */
    public String username;
    /** Avatar image address. */
    public String avatarurl;
    /** Bound mobile number (masked). */
    public String mobile;
    /** Ticket for signing in again without a password. */
    public String loginAuthTicket;
    /** One-time ticket handed on to a follow-up request. */
    public String ticket;
    /** Channel the user signed up through. */
    public int userChannel;
    /** Account safety level. */
    public int safetyLevel;
    /** 1 when the account was made by this log-in. */
    public int newreg;
    /** 1 when the user name was made by the system. */
    public int isSystemUsername;
    /** 1 when the account has a password. */
    public int hasPassword;
}
