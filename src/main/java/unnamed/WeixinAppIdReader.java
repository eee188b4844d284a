/*
 * Reads the "weixin_key" entry from the app's manifest meta-data and returns it as a string. It
 * falls back to the placeholder "YOUR_WEIXIN_APP_ID" when the entry is absent or blank, or when
 * the lookup throws.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class WeixinAppIdReader {
    public static String getWeixinKey(Context context) {
        try {
            ApplicationInfo appInfo =context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle metaData = appInfo.metaData;
                // String.valueOf on a missing key yields the text "null", which the next check
                // rejects.
                String appId = metaData != null ? String.valueOf(appInfo.metaData.get("weixin_key")) : null;
                if (!TextUtils.isEmpty(appId) && !TextUtils.equals("null", appId)) {
                    return appId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "YOUR_WEIXIN_APP_ID";
    }
}
