/*
 * Contract for logging reports, filtering changes by name before monitoring them, passing on
 * config maps, and recording caught exceptions with a tag and reason code.
 */
package com.meituan.android.common.horn.extra.monitor;

import java.util.Map;

public interface IHornMonitorService {
    void logReport(String actions, Map<String, Object> info);

    boolean shouldMonitorChange(String changeName);

    void onConfigChange(Map<String, Object> configMap);

    void catchException(String tag, int reason, Throwable throwable);
}
