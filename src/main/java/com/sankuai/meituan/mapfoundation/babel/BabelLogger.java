package com.sankuai.meituan.mapfoundation.babel;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the map SDKs' log lines through Babel: real-time lines at once, the others with the next
 * batch. A message without a tag is tagged with its type.
 */
public class BabelLogger {

    private BabelLogger() {
    }

    public static void log(BabelLogMessage message) {
        if (message == null) {
            return;
        }
        Map<String, Object> optional = new HashMap<>();
        if (message.optional != null) {
            optional.putAll(message.optional);
        }
        Log log = new Log.Builder(message.details)
                .tag(message.tag != null ? message.tag : message.type)
                .optional(optional)
                .token(message.token)
                .build();
        if (message.realTime) {
            Babel.logRT(log);
        } else {
            Babel.log(log);
        }
    }
}
