package com.sankuai.ng.common.network.event;

import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.rxbus.BusEvent;

/**
 * Posted on the bus when an API call fails with the error code that ApiErrorDispatcher maps to
 * this event, with the exception.
 */
public class NetworkThrowableEvent implements BusEvent {
    private ApiException2 exception;

    public NetworkThrowableEvent(ApiException2 exception) {
        this.exception = exception;
    }

    public ApiException2 getException() {
        return exception;
    }
}
