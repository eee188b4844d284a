package com.meituan.metrics.util;

import com.meituan.metrics.laggy.StackSample;

import java.util.List;

/**
 * Turns the stack samples of a lag into report text: one frame a line ("at ..."), samples
 * separated by an empty line.
 */
public class LagStackUtils {

    private LagStackUtils() {
    }

    /** Formats the stack traces in order; a null or empty list gives "". */
    public static String formatStacks(List<StackTraceElement[]> stackTraces) {
        StringBuilder sb = new StringBuilder();
        if (stackTraces == null) {
            return "";
        }
        for (StackTraceElement[] trace : stackTraces) {
            appendTrace(sb, trace);
        }
        return sb.toString();
    }

    /** Formats the samples' stack traces in order; a null or empty list gives "". */
    public static String formatEvents(List<StackSample> events) {
        StringBuilder sb = new StringBuilder();
        if (events == null) {
            return "";
        }
        for (StackSample sample : events) {
            appendTrace(sb, sample == null ? null : sample.stackTrace);
        }
        return sb.toString();
    }

    private static void appendTrace(StringBuilder sb, StackTraceElement[] trace) {
        if (trace == null) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        for (StackTraceElement element : trace) {
            sb.append("at ").append(element).append('\n');
        }
    }
}
