package com.meituan.android.cipstorage;

public final class CallStats {
    /**
     * user call count
     */
    public long userCount;

    /**
     * user call time
     */
    public long userTime;

    /**
     * native call count
     */
    public long nativeCount;

    /**
     * native call time
     */
    public long nativeTime;

    /**
     * code error time
     */
    public long errorTime;

    /**
     * keys total count
     */
    public long keyValueCount;

    /**
     * Adds every counter field by field; other must not be null, and a long that overflows wraps
     * around silently.
     */
    void add(CallStats other) {
        userTime += other.userTime;
        userCount += other.userCount;
        nativeTime += other.nativeTime;
        nativeCount += other.nativeCount;
        errorTime += other.errorTime;
        keyValueCount += other.keyValueCount;
    }

    @Override
    public String toString() {
        // us/uc are user time/count, ns/nc native time/count, es error time, kv key count.
        return "us: " + userTime + " uc: " + userCount + " ns: " + nativeTime + " nc: " + nativeCount + " es: " + errorTime + " kv: " + keyValueCount;
    }
}
