package com.meituan.passport.pojo;

/**
 * The data of a secondary-check error (101159, 101320): the account the server asks the user to
 * confirm as theirs before the log-in goes on.
 */
public class SecondaryCheckData {
    public String avatar;
    public String userName;
    public String userTicket;
    public boolean systemUsername;
    public String maskMobile;
    public String realName;
    public String regTime;
}
