package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

/**
 * Posted on the bus when an API call fails with the error code that ApiErrorDispatcher maps to
 * this event, with the error message.
 */
public class NetworkAddressEvent implements BusEvent {
    private String message;

    public NetworkAddressEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
