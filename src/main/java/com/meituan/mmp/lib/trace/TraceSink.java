/*
 * Single-method callback receiving a key and a timestamp.
 */
package com.meituan.mmp.lib.trace;

public interface TraceSink {
    void record(String key, long timestamp);
}
