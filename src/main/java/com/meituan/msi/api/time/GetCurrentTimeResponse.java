package com.meituan.msi.api.time;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getCurrentTime: ms since boot (sleep included), wall-clock ms, and ms spent in deep
 * sleep since boot.
 */
@MsiSupport
public class GetCurrentTimeResponse {
    public long deviceStartupTime;
    public long deviceTime;
    public long systemSleepTime;
}
