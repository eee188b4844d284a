/*
 * Passes the two users of an exchangeable-account login straight to ExchangeLoginReporter.report,
 * in the same order and without any null checks of its own.
 */
package com.meituan.passport.moduleinterface;

import com.meituan.passport.api.ReportExChangeLoginProvider;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.ExchangeLoginReporter;

/**
 * 马甲账号和主账号登录数据上报实现
 *
 */
public class ReportExChangeLoginImpl implements ReportExChangeLoginProvider {

    @Override
    public void reportExChangeableUserLogin(User venderUser, User majorUser) {
        ExchangeLoginReporter.report(venderUser, majorUser);
    }
}
