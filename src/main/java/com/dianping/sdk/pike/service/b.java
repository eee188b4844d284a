package com.dianping.sdk.pike.service;

import unnamed.BaseMessage2;

/**
 * One message sent over a Pike client: the payload b, the retries allowed i and the retries
 * made so far j.
 */
public class b {
    public BaseMessage2 b;
    public int i;
    public int j;

    public b(BaseMessage2 b, int i) {
        this.b = b;
        this.i = i;
    }
}
