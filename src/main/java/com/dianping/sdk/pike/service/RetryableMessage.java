package com.dianping.sdk.pike.service;

import unnamed.BaseMessage2;

/**
 * One message sent over a Pike client: its payload, the retries allowed and the retries
 * made so far.
 */
public class RetryableMessage {
    public BaseMessage2 payload;
    public int maxRetries;
    public int retryCount;

    public RetryableMessage(BaseMessage2 payload, int maxRetries) {
        this.payload = payload;
        this.maxRetries = maxRetries;
    }
}
