package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

/**
 * Posted on the bus when an API call fails with the error code that ApiErrorDispatcher maps to
 * this event, with the error message.
 */
public class NetworkMachineEvent implements BusEvent {
    private String message;

    public NetworkMachineEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
