/*
 * Sends one event carrying a text message to the Babel logging service on a fixed report channel
 * under the caller's tag.
 */
package com.meituan.android.bsdiff;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

public class BabelReporter {

    public static void reportToBabel(String tag, String message) {
        try {
            Log.Builder builder = new Log.Builder("");

            Map<String, Object> optionalMap = new HashMap<>();
            optionalMap.put("msg", message);

            builder.reportChannel("prism-report-ddd")
                    .tag(tag)
                    .lv4LocalStatus(true)
                    .value(1L)
                    .optional(optionalMap);
            Babel.logRT(builder.build());

        } catch (Throwable e) {
            // Every Throwable from building or sending the log is caught and only printed here, so
            // callers never see a reporting failure.
            e.printStackTrace();
        }
    }
}
