package com.meituan.android.msi.step;

/**
 * Payload of the userStepCountChangeEvent: steps counted since listening started, and when.
 */
public class UserStepCountChangeInfo {
    /** Wall-clock time of the reading, in milliseconds. */
    public long timestamp;
    /** Steps since the first reading after listening started. */
    public int step;
}
