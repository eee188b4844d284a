/*
 * Reads the app id from the manifest meta-data key weixin_key, returning a fixed default string
 * when the entry is absent, empty, or the lookup throws.
 */
package com.meituan.epassport.base.thirdparty;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class WxAppIdProvider {

    public static String getWxAppId(Context context) {
        String wxAppId = "WX_APP_ID_PLACEHOLDER"; //给定默认值
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null) {
                String sAppId = null;
                Bundle bundle = info.metaData;
                if (bundle != null) {
                    // String.valueOf turns a missing key's null into the text "null", which is why
                    // the check below also rejects that literal.
                    sAppId = String.valueOf(bundle.get("weixin_key"));
                }
                if (!TextUtils.isEmpty(sAppId) && !TextUtils.equals("null", sAppId)) {
                    wxAppId = sAppId;
                }
            }
        } catch (Exception e) {
            // Any failure, such as NameNotFoundException, is only printed, and the default is
            // returned.
            e.printStackTrace();
        }
        return wxAppId;
    }
}
