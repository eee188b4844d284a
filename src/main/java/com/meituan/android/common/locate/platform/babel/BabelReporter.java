/*
 * Sends one real-time Babel log event, reusing the given key as its type, tag and details and
 * attaching the supplied map as optional fields.
 */
package com.meituan.android.common.locate.platform.babel;

import com.sankuai.meituan.mapfoundation.babel.BabelLogMessage;
import com.sankuai.meituan.mapfoundation.babel.BabelLogger;

import java.util.concurrent.ConcurrentHashMap;

public class BabelReporter {
    public static void report(String key,
            ConcurrentHashMap<String, String> value) {
        BabelLogMessage.Builder builder = new BabelLogMessage.Builder();
        BabelLogMessage message = builder
                .type(key)
                .tag(key)
                .details(key)
                .realTime(true).optional(value)
                .token("YOUR_BABEL_TOKEN").build();
        // The message is built completely before logging, so callers never wait on a reply value.
        BabelLogger.log(message);
    }
}
