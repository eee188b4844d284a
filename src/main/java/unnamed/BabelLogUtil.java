/*
 * Reports a tagged numeric event through Babel's real-time log, with the argument map attached as
 * JSON.
 */
package unnamed;

import com.google.gson.Gson;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.Map;

public class BabelLogUtil {

    public static void logEvent(String type, long value, Map<String, Object> args) {
        String extra = null;
        // If serialization fails the error is swallowed and the log is built with a null extra.
        try {
            extra = new Gson().toJson(args);
        } catch (Exception e) {
        }
        Log.Builder builder = new Log.Builder(extra);
        Log log = builder.tag(type)
                .value(value)
                .generalChannelStatus(true)
                .build();
        Babel.logRT(log);
    }
}
