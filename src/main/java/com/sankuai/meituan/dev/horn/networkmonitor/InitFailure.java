/*
 * Holds the formatted receive time and stack text of one init-failure broadcast.
 */
package com.sankuai.meituan.dev.horn.networkmonitor;

public class InitFailure {
    private String stack;
    private String time;

    InitFailure(String time, String stack) {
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
