/*
 * Lazily builds one shared WebViewPackageInfo and returns its package name and version name. Both
 * methods return null until a non-null context has been passed once; later calls ignore the
 * context.
 */
package com.meituan.android.common.metricx.utils;

import android.content.Context;

import unnamed.WebViewPackageInfo;

public class WebViewUtils {

    private static WebViewPackageInfo compat;

    private static boolean checkCompat(Context context){
        if(compat == null){
            if(context == null){
                return false;
            }
            compat = new WebViewPackageInfo();
            compat.init(context);
        }
        return true;
    }

    public static String getChromePackageName(Context context){
        if(checkCompat(context)){
            return compat.getPackageName();
        }
        return null;
    }

    public static String getChromeWebviewVersion(Context context){
        if(checkCompat(context)){
            return compat.getVersionName();
        }
        return null;
    }
}
