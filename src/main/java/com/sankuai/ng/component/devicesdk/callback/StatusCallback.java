package com.sankuai.ng.component.devicesdk.callback;

/**
 * Told the heartbeat's recent results after each ping: a bit history in which the newest ping is
 * the lowest bit, 1 for success and 0 for failure.
 */
public interface StatusCallback {
    void onHeartBeatStatus(int status);
}
