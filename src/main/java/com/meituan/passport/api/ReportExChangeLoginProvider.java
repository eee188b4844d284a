package com.meituan.passport.api;

import com.meituan.passport.pojo.User;

/**
 * The service (registered as "passport.exchange.report") that reports a log-in that switched
 * from a secondary (vendor) account to the main account.
 */
public interface ReportExChangeLoginProvider {

    void reportExChangeableUserLogin(User venderUser, User majorUser);
}
