/*
 * Immutable holder for one initialization failure: the formatted time it was received and the
 * reported stack text.
 */
package com.sankuai.meituan.dev.horn.networkmonitor;

public class InitFailRecord {
    private String time;
    private String stack;

    InitFailRecord(String time, String stack) {
        this.time = time;
        this.stack = stack;
    }

    public String getStack() {
        return stack;
    }

    public String getTime() {
        return time;
    }
}
