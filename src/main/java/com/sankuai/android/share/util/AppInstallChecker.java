/*
 * Checks whether a package is installed by asking PackageManager for its package info, and treats
 * a lookup failure as not installed. The Weixin and QQ helpers first require ShareChannelUtils to
 * allow that channel and otherwise return false without any lookup.
 */
package com.sankuai.android.share.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sankuai.android.share.common.util.ShareChannelUtils;

/**
 * 检查应用是否安装的帮助类
 *
 */
public class AppInstallChecker {
    /**
     * App是否安装
     */
    public static boolean isAppInstalled(Context context, String packageStr) {
        // A null or empty package name returns false before PackageManager is queried.
        if (TextUtils.isEmpty(packageStr)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageStr, 0);
            // A warning is logged on every found package, but nothing is logged on a miss.
            ShareLogger.logWarning("调用分享--isAppInstall，" + packageStr + " 已安装");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static boolean isWeixinInstalled(Context context) {

        if (ShareChannelUtils.canUseWeixin(context)) {
            String WeixinPackage = "com.tencent.mm";
            return isAppInstalled(context, WeixinPackage);
        }
        return false;
    }

    public static boolean isQqInstalled(Context context) {

        if (ShareChannelUtils.canUseQq(context)) {
            String QQPackage = "com.tencent.mobileqq";
            return isAppInstalled(context, QQPackage);
        }
        return false;
    }
}
