/*
 * Builds ApiRequest objects in two ways: by deserializing a request's data into a GsonApiRequest,
 * or as an empty request bound to a container context. Both ways attach the caller's callback.
 */
package com.meituan.msi.parser;

import android.os.SystemClock;

import com.meituan.msi.container.ContainerContext;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.GsonApiRequest;
import com.meituan.msi.bean.MsiException;
import com.meituan.msi.bean.RequestParams2;
import com.meituan.msi.util.EventSerializer;

public class RequestParser {
    public static ApiRequest<?> parseRequest(RequestParams2 params, ApiCallback<String> apiCallback) throws MsiException {
        // Both timestamps are taken before any parsing and passed to setExtra with the params;
        // elapsedRealtime is monotonic, while currentTimeMillis is wall-clock time.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long start = System.currentTimeMillis();
        // Null params or null data fail with code 400 before deserialization is tried.
        if (params == null || params.getData() == null) {
            throw new MsiException(400, "params is empty");

        }

        ApiRequest requestParams = (ApiRequest) EventSerializer.fromJson(params.getData(), GsonApiRequest.class);

        // A null deserialization result is also reported as a 400 error.
        if (requestParams == null) {
            throw new MsiException(400, "fail to parse params");

        }
        // The raw request data is kept alongside the parsed fields.
        requestParams.setOriginRequestData(params.getData());
        requestParams.setApiCallback(apiCallback);
        requestParams.setExtra(params, elapsedRealtime, start);

        return requestParams;
    }

    public static ApiRequest<?> createRequest(ContainerContext containerContext, ApiCallback<String> apiCallback) {
        // Unlike parseRequest, this attaches no request data or timing, only the container context
        // and the callback.
        GsonApiRequest requestParams =new GsonApiRequest();
        requestParams.setContainerContext(containerContext);
        requestParams.setApiCallback(apiCallback);
        return requestParams;
    }
}
