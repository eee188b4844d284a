/*
 * Reports device clock values and an SNTP-based network time. Each async method delegates to its
 * sync counterpart, so both forms produce the same data.
 */
package com.meituan.msi.api.time;

import android.os.SystemClock;

import com.meituan.android.time.SntpClock;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.AppContextHolder2;
import unnamed.MsiApiContext;

public class TimeApi implements IMsiApi {

    @MsiApiMethod(name = "getCurrentTime", response = GetCurrentTimeResponse.class)
    public void getCurrentTime(MsiApiContext apiContext) {
        apiContext.onSuccess(getCurrentTimeSync());
    }

    @MsiApiMethod(name = "getCurrentTimeSync", response = GetCurrentTimeResponse.class)
    public GetCurrentTimeResponse getCurrentTimeSync() {
        long startUpTime = SystemClock.elapsedRealtime();
        // The three clocks are read one after another, not atomically, so the values can differ
        // slightly.
        long currentTime = System.currentTimeMillis();
        // Time spent in deep sleep since boot
        long sleepTime = startUpTime - SystemClock.uptimeMillis();
        GetCurrentTimeResponse response = new GetCurrentTimeResponse();
        response.deviceStartupTime = startUpTime;
        response.deviceTime = currentTime;
        response.systemSleepTime = sleepTime;
        return response;
    }

    @MsiApiMethod(name = "getNetworkTimeSync", response = GetNetworkTimeResponse.class)
    public GetNetworkTimeResponse getNetworkTimeSync(MsiApiContext apiContext) {
        GetNetworkTimeResponse response = new GetNetworkTimeResponse();
        // The sync runs before reading the time, so the timestamp comes from the SNTP clock.
        SntpClock.syncTime(AppContextHolder2.getContext());
        response.timestamp = SntpClock.currentTimeMillis();
        apiContext.onSuccess(response);
        // Reports through onSuccess and also returns the value, which serves callers of both the
        // sync and async forms.
        return response;
    }

    @MsiApiMethod(name = "getNetworkTime", response = GetNetworkTimeResponse.class)
    public void getNetworkTime(MsiApiContext apiContext) {
        // Delegating means onSuccess fires once, inside getNetworkTimeSync, and the returned value
        // is ignored here.
        getNetworkTimeSync(apiContext);
    }
}
