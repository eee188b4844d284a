/*
 * Reads the "weixin_key" meta-data value from this app's manifest entry and returns it as text. It
 * returns an empty string when the value is missing or empty, or when the lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

public class WeChatKeyReader {
    public static String getWeiXinKey(Context context) {
        try {
            // 128 is PackageManager.GET_META_DATA; without that flag metaData is not filled in.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo != null) {
                Bundle metaData = applicationInfo.metaData;
                String key = null;
                if (metaData != null) {
                    Object value = metaData.get("weixin_key");
                    // String.valueOf turns a non-string value, such as a number, into text.
                    key = value == null ? null : String.valueOf(value);
                }
                if (!TextUtils.isEmpty(key)) {
                    return key;
                }
            }
        } catch (Exception e) {
            // Failures are logged and fall through to the empty result.
            LogUtil.error("getWeiXinKey: " + e.getMessage());
        }
        return "";
    }

}
