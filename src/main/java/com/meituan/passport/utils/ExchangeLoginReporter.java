package com.meituan.passport.utils;

import com.meituan.passport.pojo.User;

import java.util.HashMap;
import java.util.Map;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

/**
 * Reports a log-in that switched from a secondary (vendor) account to the main account, with
 * both user ids.
 */
public class ExchangeLoginReporter {

    /** This build's choice: the tree states no event name for this report. */
    private static final String EVENT = "exchange_login";

    public static void report(User venderUser, User majorUser) {
        Map<String, Object> tags = new HashMap<>();
        tags.put("vender_user_id", venderUser != null ? String.valueOf(venderUser.id) : "");
        tags.put("major_user_id", majorUser != null ? String.valueOf(majorUser.id) : "");
        LogUtils2.log("ExchangeLoginReporter.report", "exchange login", tags.toString());
        SkyeyeMonitor.reportSuccess("biz_passport", EVENT, EVENT + "_success", tags);
    }
}
