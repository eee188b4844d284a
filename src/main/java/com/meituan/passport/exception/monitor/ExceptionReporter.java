/*
 * Sends one exception report to three sinks: a Babel log tagged biz_passport_exception_info, the
 * Skyeye error reporter, and the local log.
 */
package com.meituan.passport.exception.monitor;

import com.meituan.passport.exception.babel.BabelReporter;
import com.meituan.passport.utils.LogUtils2;

import java.util.HashMap;
import java.util.Map;

public class ExceptionReporter {
    /**
     * bizName goes only to Skyeye; the Babel map carries module, category, description and extra.
     * extra may be null, and the log line then prints "null".
     */
    public static void report(String bizName, String module, String type, String errorInfo, Map extra) {
        Map<String, Object> mValueMap = new HashMap<>();
        mValueMap.put("module", module);
        mValueMap.put("category", type);
        mValueMap.put("describe", errorInfo);
        mValueMap.put("extra", extra);

        BabelReporter.report("biz_passport_exception_info", mValueMap);

        com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.reportError(bizName, module, type, errorInfo, extra);

        LogUtils2.log("SkyeyeCenter.reportError",
                "module = " + module + ",type = " + type,
                "extra = " + (extra != null ? extra.toString() : "null"));
    }

}
