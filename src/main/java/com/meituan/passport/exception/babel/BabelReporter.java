/*
 * Serializes the value map to JSON with Gson and sends it as one real-time Babel log entry under
 * the given tag, with value 1 and the general channel enabled.
 */
package com.meituan.passport.exception.babel;

import com.google.gson.Gson;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.Map;

public class BabelReporter {
    public static void report(String tag, Map<String, Object> mValueMap) {
        String gsonStr = null;
        try {
            Gson gson = new Gson();
            gsonStr = gson.toJson(mValueMap);
        } catch (Exception e) {
        }
        Babel.logRT(new Log.Builder(gsonStr)
                .tag(tag)
                .value(1L)
                .generalChannelStatus(true)
                .build());
    }
}
