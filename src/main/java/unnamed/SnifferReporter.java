/*
 * Sets up a monitoring SDK once and sends each error report to three sinks: an event reporter gets
 * a merged map, an error monitor gets the raw arguments, and a warning log gets a summary.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.SnifferConfig;
import com.meituan.passport.UserCenter;
import com.meituan.passport.exception.babel.BabelReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class SnifferReporter {

    /**
     * Set only after a successful init, so a call with a null context can still be followed by a
     * real one.
     */
    private static boolean initialized = false;

    public static void init(Context context) {
        if (initialized) {
            return;
        }

        if (null == context) {
            return;
        }

        Sniffer.init(context, new SnifferConfig() {

            @Override
            public String getCityId() {
                return "";
            }

            @Override
            public String getApkHash() {
                return "";
            }

            @NonNull
            @Override
            public String getUserId() {
                // The user id is looked up each time the SDK asks for it, not captured at init.
                return String.valueOf(UserCenter.getInstance(context).getUserId());
            }
        });

        initialized = true;
    }

    public static void reportError(String mode, String model, String type, String describe, Map extra) {
        Map<String, Object> megerTraceMap = new HashMap<>();
        megerTraceMap.put("module", model);
        megerTraceMap.put("category", type);
        megerTraceMap.put("describe", describe);
        // In recommend mode, the caller's own extra map gets is_recommend_login = 1 before it is
        // sent. A null extra stays null.
        if (RecommendHelper.getInstance().isRecommendMode() && extra != null) {
            extra.put("is_recommend_login",1);
        }
        megerTraceMap.put("extra", extra);

        BabelReporter.report("biz_passport_exception_info", megerTraceMap);

        // This is the only sink that receives mode.
        SkyeyeMonitor.reportError(mode, model, type, describe, extra);

        PassportLogger.warn("SkyeyeCenter.reportError", "module = " + model + ",type = " + type,
                "extra = " + (extra != null ? extra.toString() : "null"));
    }
}
