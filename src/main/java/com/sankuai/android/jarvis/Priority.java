/*
 * Three priority levels, each holding a fixed int: HIGH has the smallest value and LOW the
 * largest.
 */
package com.sankuai.android.jarvis;

public enum Priority {

    PRIORITY_LOW(10),
    PRIORITY_DEFAULT(0),
    PRIORITY_HIGH(-2),;

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
