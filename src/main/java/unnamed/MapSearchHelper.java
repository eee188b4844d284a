/*
 * Keeps the Context passed to init, which is null until init runs, and remaps search error codes
 * by fixed rules.
 */
package unnamed;

import android.content.Context;

import com.sankuai.meituan.mapsdk.search.core.MapSearch;
import com.sankuai.meituan.mapsdk.search.core.MapSearchEnv;

class MapSearchHelper {
    private static Context appContext;

    static void init(Context context) {
        appContext = context;
        AppContextHolder3.init(context, MonitorStats.getVersion(), UuidUtils.getUuid());
    }

    // 200 maps to 1000, codes in [108, 999] are shifted by 1000
    public static int mapErrorCode(int errorCode) {
        // Checked before the range test because 200 lies inside [108, 999] and would otherwise
        // become 1200.
        if (errorCode == 200) {
            return 1000;
        }

        // For example, 404 becomes 1404, while 107 and 1000 pass through unchanged.
        if (errorCode >= 108 && errorCode <= 999) {
            return errorCode + 1000;
        }

        return errorCode;
    }

    static String getBaseUrl() {
        MapSearch.getMapSearchEnv();
        MapSearchEnv env = MapSearchEnv.STAGE;
        return "https://lbsapi.example";
    }

    static Context getAppContext() {
        return appContext;
    }
}
