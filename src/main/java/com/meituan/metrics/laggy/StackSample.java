package com.meituan.metrics.laggy;

/**
 * One stack sample of the watched thread, taken while a lag was going on.
 */
public class StackSample {
    public final StackTraceElement[] stackTrace;

    public StackSample(StackTraceElement[] stackTrace) {
        this.stackTrace = stackTrace;
    }
}
