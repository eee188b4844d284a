/*
 * Builds a one-line log tag from the global AppConfig values by joining fixed letter markers with
 * the group, channel, version, optional type, device, city and user fields.
 */
package com.meituan.android.base.util;

import android.text.TextUtils;

import com.meituan.android.base.AppConfig;

public class LogTagUtils {
    /**
     * 拼接日志标签
     *
     * @param type 大于0时追加 D 段
     * @return 形如 AgroupB..C..D..E..G..H.. 的标签，G、H 段为空时省略
     */
    public static String buildLogTag(int type) {
        // When type is zero or negative the D segment becomes an empty string, so the version runs
        // straight into E; type 3 would insert D3 between them.
        String hornLogTag = String.format("A%sB%sC%s%sE%s", "group", AppConfig.channel, AppConfig.versionName, type > 0 ? "D" + type : "", AppConfig.deviceId);
        if (!TextUtils.isEmpty(AppConfig.cityId)) {
            hornLogTag += "G" + AppConfig.cityId;
        }
        if (!TextUtils.isEmpty(AppConfig.userId)) {
            hornLogTag += "H" + AppConfig.userId;
        }
        return hornLogTag;
    }
}
