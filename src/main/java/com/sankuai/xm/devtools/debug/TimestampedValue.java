/*
 * Pairs a value with the wall-clock time in milliseconds. refreshTimestamp resets that time
 * without changing the value, so callers can track its age.
 */
package com.sankuai.xm.devtools.debug;

/**
 * 带时间戳的值对象
 */
public class TimestampedValue<T> {

    private T value;
    private long timestamp;

    public TimestampedValue(T value) {
        this.value = value;
        this.timestamp = System.currentTimeMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void refreshTimestamp() {
        this.timestamp = System.currentTimeMillis();
    }

    public T getValue() {
        return value;
    }
}
