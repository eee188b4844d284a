/*
 * Bus event holding either an ApiException2 or a message string; each constructor sets only one,
 * leaving the other field null.
 */
package com.sankuai.ng.common.network.event;

import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.rxbus.BusEvent;

public class NetworkFailureEvent implements BusEvent{

    private ApiException2 exception;

    private String message;

    public NetworkFailureEvent(ApiException2 exception) {
        this.exception = exception;
    }

    public NetworkFailureEvent(String message) {
        this.message = message;
    }
}
