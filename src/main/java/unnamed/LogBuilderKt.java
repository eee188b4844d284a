/*
 * Builds a kitefly Log from a tag, a numeric value and an optional map, with generalChannelStatus
 * enabled; the log is only built and returned here, not sent.
 */
package unnamed;

import com.meituan.android.common.kitefly.Log;

import java.util.Map;

public final class LogBuilderKt {
    public static final Log createLog(String tag, long value, Map<String, Object> optional) {
        Log.Builder builder = new Log.Builder(null);
        Log log = builder.generalChannelStatus(true).tag(tag).optional(optional).value(value).build();
        return log;
    }
}
