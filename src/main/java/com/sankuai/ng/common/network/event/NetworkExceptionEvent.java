/*
 * Final bus event that wraps one ApiException2 given at construction; the class cannot be
 * subclassed.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.rxbus.BusEvent;

public final class NetworkExceptionEvent implements BusEvent {
    private ApiException2 exception;

    public NetworkExceptionEvent(ApiException2 exception) {
        this.exception = exception;
    }

}
