/*
 * A CallFactory turns a Request2 into a call, which either runs and returns a RawResponse or
 * throws IOException, or is cancelled.
 */
package com.sankuai.ng.retrofit2.raw;

import com.sankuai.ng.retrofit2.Request2;

import java.io.IOException;

/**
 * 对接底层RawHttp实现的客户端。
 */
public interface RawCall {

    interface CallFactory {
        RawCall create(Request2 request2);
    }

    RawResponse execute() throws IOException;

    void cancel();

}
