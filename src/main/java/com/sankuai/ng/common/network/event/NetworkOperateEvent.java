package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.BusEvent;

/**
 * Posted on the bus when an API call fails with the error code that ApiErrorDispatcher maps to
 * this event.
 */
public class NetworkOperateEvent implements BusEvent {
    public NetworkOperateEvent() {
    }
}
