package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

/**
 * One request handed to a transport (OkHttp or the NV network service).
 */
public interface RawCall {

    /**
     * Makes the transport call that sends a given request.
     */
    interface Factory {
        RawCall get(Request request);
    }

    /**
     * The same factory under the name the MRN and mini-program configs use.
     */
    interface CallFactory extends Factory {
    }

    /**
     * Sends the request and blocks until the response has arrived; transport failures are thrown.
     */
    RawResponse execute() throws IOException;

    /**
     * Cancels the call; a call still running fails with an IOException.
     */
    void cancel();
}
