package com.dianping.video.util;

import com.dianping.util.exception.StackTraces;

/**
 * Collects the steps and errors of one video run as text, so the run's log can carry them.
 * reset() starts a new run; getContent() is null until something is appended.
 */
public class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private StringBuilder content;

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        content = null;
    }

    public synchronized void append(String message) {
        if (content == null) {
            content = new StringBuilder();
        }
        content.append(message).append('\n');
    }

    public synchronized String getContent() {
        return content == null ? null : content.toString();
    }

    public void report(Throwable throwable) {
        if (throwable != null) {
            append(StackTraces.toStackTraceString(throwable));
        }
    }
}
