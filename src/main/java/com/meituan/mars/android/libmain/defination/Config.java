/*
 * Holds a timeout and a cache validity window, defaulting to 15000 and 5000. The two-argument
 * constructor falls back to those defaults for zero or negative input, while the setters store any
 * value as given, zero or negative included.
 */
package com.meituan.mars.android.libmain.defination;

public class Config {
    public static final long TIME_OUT = 15 * 1000;
    public static final long CACHE_VALID = 5 * 1000;
    private long timeOut = TIME_OUT;
    private long cacheValid = CACHE_VALID;

    public Config() {
    }

    public Config(long timeOut, long cacheValid) {
        this.timeOut = (timeOut <= 0) ? TIME_OUT : timeOut;
        this.cacheValid = (cacheValid <= 0) ? CACHE_VALID : cacheValid;
    }

    public long getCacheValid() {
        return cacheValid;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setCacheValid(long cacheValid) {
        this.cacheValid = cacheValid;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }
}
