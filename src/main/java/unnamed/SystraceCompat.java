/*
 * Mirrors the Systrace static method set. Tag arguments are dropped, isTracing answers false, and
 * the async, counter, flow and listener calls do nothing.
 */
package unnamed;

import android.os.Trace;

import com.facebook.systrace.TraceListener;

/**
 * Systrace 的精简实现：仅 beginSection/endSection 转发到 android.os.Trace，其余为空操作
 */
public class SystraceCompat {
    public static void beginAsyncSection(long tag, String methodName, int cookie) {
    }

    public static void beginAsyncWithTimestamp(long tag, String source, int key, long timestamp) {
    }

    public static void beginSection(long tag, String source) {
        // Must be paired with endSection on the same thread, and android.os.Trace rejects section
        // names longer than 127 characters.
        Trace.beginSection(source);
    }

    public static void endAsyncSection(long tag, String methodName, int cookie) {
    }

    public static void traceCounter(long tag, String counterName, int counterValue) {
    }

    public static void traceCounterWithTimestamp(long tag, String counterName, int counterValue, long timestamp) {
    }

    public static void endSection(long tag) {
        // Closes the most recently begun section on the calling thread.
        Trace.endSection();
    }

    public static boolean isTracing(long l) {
        // False for every tag.
        return false;
    }

    public static void addListener(TraceListener traceListener) {
    }

    public static void beginFlow(long tag, String methodName, int cookie) {
    }

    public static void endFlow(long tag, String methodName, int cookie) {
    }

    public static void removeListener(TraceListener traceListener) {
    }
}
