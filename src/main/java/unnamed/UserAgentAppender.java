/*
 * Builds a user-agent suffix of space-separated name/value tokens. The tokens are the Android
 * release, the URL-encoded manufacturer, brand and model, the package name with its version name,
 * and the current network type. Each step adds its tokens independently, so a failure in one step
 * drops only the tokens that step had not yet added.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.sankuai.meituan.android.knb.listener.OnAppendUAListener;

import java.net.URLEncoder;
import java.util.ArrayList;

public class UserAgentAppender implements OnAppendUAListener {
    private Context appContext;

    public UserAgentAppender(Context context) {
        this.appContext = context;
    }

    private String getNetworkType(Context context) {
        // With no active network, the method falls through to UNKNOW.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (networkInfo != null) {
            int type = networkInfo.getType();
            // These numbers are ConnectivityManager TYPE_ constants: 0 and 4 are mobile types
            // refined by getMobileNetworkType, 1 is WIFI, 6 is WIMAX, 7 is BLUETOOTH and 9 is
            // ETHERNET. Any other type also returns UNKNOW.
            if (type == 0 || type == 4) {
                return getMobileNetworkType();
            } else if (type != 1) {
                if (type != 6) {
                    if (type != 7) {
                        if (type == 9) {
                            return "ETHERNET";
                        }
                    } else {
                        return "BLUETOOTH";
                    }
                } else {
                    return "WIMAX";
                }
            } else {
                return "WIFI";
            }
        }
        return "UNKNOW";
    }

    private static String getMobileNetworkType() {
        // Any type other than the three checked below gives OTHER.
        NetworkMonitor.NetworkType networkType = NetworkMonitor.getNetworkType();
        if (networkType == NetworkMonitor.NetworkType.NETWORK_2G) {
            return "2G";
        }
        if (networkType == NetworkMonitor.NetworkType.NETWORK_3G) {
            return "3G";
        }
        if (networkType == NetworkMonitor.NetworkType.NETWORK_4G) {
            return "4G";
        }
        return "OTHER";
    }

    @Override // com.sankuai.meituan.android.knb.listener.OnAppendUAListener
    public String onAppendUA() {
        ArrayList arrayList = new ArrayList();
        try {
            arrayList.add("Android/" + Build.VERSION.RELEASE);
            // URLEncoder turns spaces into +, so a model such as Model A becomes Model+A and
            // cannot break the space-separated format. If encoding throws, the device token is
            // skipped, while the Android token already added stays.
            arrayList.add(URLEncoder.encode(Build.MANUFACTURER, "utf-8") + "_" + URLEncoder.encode(Build.BRAND, "utf-8") + "/" + URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (Throwable th) {
        }
        String packageName = this.appContext.getPackageName();
        try {
            // A NameNotFoundException drops only this token.
            arrayList.add("erpbosspro/" + packageName + "/" + this.appContext.getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        arrayList.add("network/" + getNetworkType(this.appContext));
        // Tokens are joined with single spaces, for example Android/13 Maker_Brand/Model+A, then
        // the package token, then network/WIFI.
        return TextUtils.join(" ", arrayList);
    }
}
