package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Logging of the native library loader: exceptions, events and timings with their tags, plain
 * messages and reported throwables.
 */
public interface LoaderLogger {
    void logException(Throwable t, Map<String, Object> tags);

    void logEvent(String event, Map<String, Object> tags);

    void logTiming(String name, long duration, Map<String, Object> tags);

    void init(Context appContext);

    void log(String msg);

    void report(Throwable throwable);
}
