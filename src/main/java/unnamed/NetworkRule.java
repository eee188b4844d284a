/*
 * Parses per-app download rules for offline packages from a JSON object keyed by app id. For a
 * given rule, it decides whether the current network allows downloading and collects the listed
 * dependency packages whose c(context) check returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.mmp.lib.update.MMPAppProp;
import com.meituan.mmp.lib.update.MMPPackageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小程序离线包的联网规则
 */
public class NetworkRule {
    public String network = "wifi"; // wifi - 仅wifi下下载更新， all - 任意网络下下载
    public ArrayList<String> packages; // 需要更新的包依赖

    /**
     * Null input gives null, and keys whose value is not a JSON object are skipped. For example,
     * {"app1":{"network":"all","packages":["a","","b"]}} yields app1 with network all and packages
     * [a, b]; a missing or empty packages array leaves packages null.
     */
    public static HashMap<String, NetworkRule> parseRules(JSONObject extraInfo) {
        if (extraInfo == null) {
            return null;
        }
        HashMap<String, NetworkRule> rules = new HashMap<>();
        Iterator<String> appIdIt = extraInfo.keys();
        while (appIdIt.hasNext()) {
            String appId = appIdIt.next();
            JSONObject appInfo = extraInfo.optJSONObject(appId);
            if (appInfo != null) {
                NetworkRule rule = new NetworkRule();
                rule.network = appInfo.optString("network", "wifi");
                JSONArray packages = appInfo.optJSONArray("packages");
                if (packages != null && packages.length() > 0) {
                    int n = packages.length();
                    ArrayList<String> p = new ArrayList<>();
                    for (int i = 0; i < n; i++) {
                        final String pack = packages.optString(i);
                        if (!TextUtils.isEmpty(pack)) {
                            p.add(pack);
                        }
                    }
                    rule.packages = p;
                }
                rules.put(appId, rule);
            }
        }
        return rules;
    }

    public static List<MMPPackageInfo> getMissingPackages(Context context, MMPAppProp appProp, NetworkRule rule) {
        List<MMPPackageInfo> packages = new ArrayList<>();
        if (rule.packages == null) {
            return packages;
        }
        for (String pack : rule.packages) {
            if (TextUtils.isEmpty(pack)) {
                continue;
            }
            MMPPackageInfo packageInfo = appProp.getPackageByName(pack);
            // Names that appProp does not know are skipped rather than added.
            if (packageInfo != null && !packageInfo.c(context)) {
                packages.add(packageInfo);
            }
        }
        return packages;
    }

    public static boolean isNetworkAllowed(Context context, NetworkRule rule) {
        if (context == null || rule == null) {
            return false;
        }
        // Only the exact string all allows any network; wifi and every other value fall back to
        // the Wi-Fi check.
        if (TextUtils.equals("all", rule.network)) {
            return true;
        }
        return NetworkUtils.isWifi(context);
    }
}
